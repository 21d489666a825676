/*
 * Delayed task that calls playVideo and then showDark on a video activity. It holds the activity
 * weakly, so a pending post does not keep a finished activity alive, and it does nothing once that
 * activity has been collected.
 */
package com.sellania.tiin.utils.player;

import com.sellania.tiin.ui.video_detail_activity.VideoActivity;

import java.lang.ref.WeakReference;

public class DelayPlayRunnable implements Runnable {

    public WeakReference<VideoActivity> activityRef;

    public DelayPlayRunnable(VideoActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        VideoActivity activity = activityRef.get();
        if (activity != null) {
            activity.playVideo();
            activity.showDark();
        }
    }
}
