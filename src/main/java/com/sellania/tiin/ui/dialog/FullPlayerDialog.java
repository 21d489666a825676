/*
 * Shows the video view of a shared MochaPlayerV2 full-screen and in landscape inside a dialog.
 * newInstance wires in the activity, news and player. onCreate makes the window full-screen, turns
 * the activity to landscape, moves the player's video view into frameVideo and subscribes to
 * playback events. The dialog closes when playback ends, when the controller's small-screen action
 * fires, or on dismiss. dismiss puts back portrait orientation and the controller mode and removes
 * the listener.
 */
package com.sellania.tiin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.evbenex.player.VideoControllerView;
import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.ui.video_detail_activity.VideoActivity;
import com.sellania.tiin.utils.player.MochaPlayerV2;

public class FullPlayerDialog extends Dialog implements VideoControllerView.OnControllerListener {
    public VideoActivity activity;
    public NewsModel news;
    public MochaPlayerV2 player;
    @BindView(R.id.frame_video)
    public FrameLayout frameVideo;
    /**
     * Created in onCreate and kept here so dismiss can remove that same instance from the player.
     */
    public ExoPlayer.EventListener endListener;

    public FullPlayerDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * These setters must run before show(), because onCreate and dismiss read player and activity.
     * A touch outside cancels the dialog, and cancelling goes through dismiss.
     */
    public static FullPlayerDialog newInstance(VideoActivity activity, NewsModel news, MochaPlayerV2 player) {
        FullPlayerDialog dialogVideo = new FullPlayerDialog(activity);
        dialogVideo.setActivity(activity);
        dialogVideo.setNews(news);
        dialogVideo.setPlayer(player);
        dialogVideo.setCanceledOnTouchOutside(true);
        if (dialogVideo.getWindow() != null)
            dialogVideo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialogVideo;
    }

    public final void setNews(NewsModel news) {
        this.news = news;
    }

    public final void setPlayer(MochaPlayerV2 player) {
        this.player = player;
    }

    public final void setActivity(VideoActivity activity) {
        this.activity = activity;
    }


    /**
     * Must run after ButterKnife has bound frameVideo. Returns without change when the player,
     * news or video view is missing. Detaching first is required because addView throws
     * IllegalStateException for a child that still has a parent. The view is then sized to fill
     * the frame, reusing its existing params object when it has one.
     */
    public final void attachVideoView() {
        if (this.player == null || this.news == null) {
            return;
        }
        RelativeLayout mTiinVideoView = player.getTiinVideoView();
        if (mTiinVideoView == null) {
            return;
        }
        detachVideoView();
        if (mTiinVideoView.getLayoutParams() == null)
            mTiinVideoView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        else {
            ViewGroup.LayoutParams layParam = mTiinVideoView.getLayoutParams();
            layParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mTiinVideoView.setLayoutParams(layParam);
        }
        frameVideo.addView(mTiinVideoView);
    }

    /**
     * Removes the video view from whatever parent holds it, whether that is the activity's layout
     * or this dialog's frame. Does nothing when the view is unattached.
     */
    public final void detachVideoView() {
        if (player == null)
            return;
        RelativeLayout mTiinVideoView = player.getTiinVideoView();
        if (mTiinVideoView == null) {
            return;
        }
        ViewParent vp = mTiinVideoView.getParent();
        if (vp == null) {
            return;
        }
        ViewGroup oldParent = (ViewGroup) vp;

        oldParent.removeView(mTiinVideoView);
    }

    @Override
    public void dismiss() {
        // Pairs with the setSmall and addListener calls in onCreate.
        if (player.getVideoControllerView() != null) player.getVideoControllerView().setFull();
        // Removes the listener added in onCreate, so its ended-state callback stops firing for a
        // closed dialog.
        player.removeListener(endListener);
        if (activity != null)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is set, so this has to stay ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }

        setContentView(R.layout.dialog_full_player);
        // Must come before attachVideoView, which adds the view to frameVideo.
        ButterKnife.bind(this);

        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // A dim amount of 0 keeps the activity behind from being darkened. The black window
            // background fills the screen anyway.
            layoutParams.dimAmount = 0.0f;
            window.setAttributes(layoutParams);
        }
        if (activity != null)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (player.getVideoControllerView() != null) player.getVideoControllerView().setSmall();
        if (player.getTiinVideoView() != null) {
            // Registers this dialog as the controller listener so onUserSmallScreen reaches it.
            player.getTiinVideoView().setOnControllerListener(this);
            player.getTiinVideoView().setEnabled(true);
        }
        attachVideoView();
        // A new listener is added on every onCreate and removed on dismiss. When playback ends,
        // the dialog closes.
        endListener = new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Reaching STATE_ENDED closes the dialog. dismiss then sets portrait and removes
                // this listener.
                if (playbackState == ExoPlayer.STATE_ENDED) dismiss();
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        };
        player.addListener(endListener);
    }

    @Override
    public void onUserPlay() {

    }

    @Override
    public void onUserPause() {

    }

    @Override
    public void onUserQuality() {

    }

    @Override
    public void onUserSeek() {

    }

    @Override
    public void onUserFullScreen() {

    }

    @Override
    public void onUserSmallScreen() {
        // The controller listener is cleared before dismiss so later controller events no longer
        // reach this closed dialog.
        if (player.getTiinVideoView() != null) player.getTiinVideoView().setOnControllerListener(null);
        dismiss();
    }

    @Override
    public void onControllerShow() {

    }

    @Override
    public void onControllerHide() {

    }

    @Override
    public void onControllerMove(MotionEvent event) {

    }
}
