/*
 * Scroll listener for a list in a video activity that calls schedulePlay and then hideDark on
 * every scroll callback. It holds the activity weakly, so the list does not keep a finished
 * activity alive.
 */
package com.sellania.tiin.utils.player;

import android.support.v7.widget.RecyclerView;

import com.sellania.tiin.ui.video_detail_activity.VideoActivity;

import java.lang.ref.WeakReference;

public class OnVideoDetailScrollListener extends RecyclerView.OnScrollListener {
    public WeakReference<VideoActivity> activityRef;

    public OnVideoDetailScrollListener(VideoActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // onScrolled fires many times per gesture, and with dx and dy both zero after layout, so
        // schedulePlay is called repeatedly.
        VideoActivity activity = activityRef.get();
        if (activity != null) {
            activity.schedulePlay();
            activity.hideDark();
        }
    }
}
