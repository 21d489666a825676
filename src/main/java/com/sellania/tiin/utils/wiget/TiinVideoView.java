/*
 * Compound view that inflates a video player with a report icon and forwards each controller event
 * to an optional outside listener. Showing the controller fades the icon in and makes it
 * clickable; hiding fades it out and disables clicks. Tapping the icon posts an ImageClickEvent on
 * the default EventBus. The view registers as the controller's listener at construction and on
 * attach, and clears it on detach.
 */
package com.sellania.tiin.utils.wiget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evbenex.player.VideoControllerView;
import com.evbenex.player.VideoControllerView.OnControllerListener;
import com.evbenex.player.VideoPlayerView;
import com.sellania.tiin.R;
import com.sellania.tiin.utils.event.ImageClickEvent;

import org.greenrobot.eventbus.EventBus;

public class TiinVideoView extends RelativeLayout implements VideoControllerView.OnControllerListener {

    public VideoPlayerView videoPlayerView;
    public View ivReport;
    public VideoControllerView videoControllerView;

    public View getIvReport() {
        return ivReport;
    }

    public VideoControllerView getVideoControllerView() {
        return videoControllerView;
    }

    public VideoPlayerView getVideoPlayerView() {
        return videoPlayerView;
    }

    public TiinVideoView(Context context) {
        this(context, null);
    }

    public TiinVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TiinVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must contain video_player_view and iv_report, which are looked up right after
        // inflation.
        inflate(context, R.layout.layout_tiin_video_view, this);

        videoPlayerView = findViewById(R.id.video_player_view);
        ivReport = findViewById(R.id.iv_report);

        videoControllerView = videoPlayerView.getControllerView();
        // Set here as well as on attach, so events are wired before the first attach too.
        videoControllerView.setOnControllerListener(this);

        // The icon starts invisible and unclickable until the controller is first shown.
        ivReport.setAlpha(0f);
        ivReport.setClickable(false);
        ivReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ImageClickEvent(true));
            }
        });
    }

    /**
     * Outside receiver of controller events; when null, events are handled only by this view.
     */
    @Nullable
    public OnControllerListener controllerListener;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registering restores forwarding when the view is attached again after a detach.
        videoControllerView.setOnControllerListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener on detach stops the controller calling into this view while it is
        // off the window.
        videoControllerView.setOnControllerListener(null);
    }

    @Override
    public void onControllerHide() {
        if (controllerListener != null) {
            controllerListener.onControllerHide();
        }
        // Cancelling first stops a running fade-in; clicks turn off at once, before the 300 ms
        // fade ends.
        ivReport.animate().cancel();
        ivReport.setClickable(false);
        ivReport.animate().alpha(0f).setDuration(300).start();
    }

    @Override
    public void onControllerMove(MotionEvent event) {
        if (controllerListener != null) {
            controllerListener.onControllerMove(event);
        }
    }

    @Override
    public void onControllerShow() {
        if (controllerListener != null) {
            controllerListener.onControllerShow();
        }
        // Cancelling a running fade-out keeps it from overriding the fade-in; the icon is
        // clickable immediately, even while still faint.
        ivReport.animate().cancel();
        ivReport.setClickable(true);
        ivReport.animate().alpha(1f).setDuration(300).start();
    }

    @Override
    public void onUserFullScreen() {
        if (controllerListener != null) {
            controllerListener.onUserFullScreen();
        }
    }

    @Override
    public void onUserPause() {
        if (controllerListener != null) {
            controllerListener.onUserPause();
        }
    }

    @Override
    public void onUserPlay() {
        if (controllerListener != null) {
            controllerListener.onUserPlay();
        }
    }

    @Override
    public void onUserQuality() {
        if (controllerListener != null) {
            controllerListener.onUserQuality();
        }
    }

    @Override
    public void onUserSeek() {
        if (controllerListener != null) {
            controllerListener.onUserSeek();
        }
    }

    @Override
    public void onUserSmallScreen() {
        if (controllerListener != null) {
            controllerListener.onUserSmallScreen();
        }
    }

    /**
     * Each forwarding method reads this field when its event arrives, so a change takes effect for
     * the next event.
     */
    public void setOnControllerListener(@Nullable OnControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }
}
