/*
 * Lends the shared MochaPlayerV2's video view to a landscape full-screen dialog and gives it back
 * on dismiss. newInstance stores the news and the player. onCreateView detaches the TiinVideoView
 * from its current parent, adds it to this dialog's frame, calls setSmall on the controller and
 * registers endListener. onDismiss undoes the listener and the controller change, restores
 * portrait and then calls Dismiss so that the opener can reattach the view.
 */
package com.sellania.tiin.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evbenex.player.VideoControllerView;
import com.google.android.exoplayer2.Player;
import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsItemModel;
import com.sellania.tiin.utils.player.MochaPlayerV2;
import com.sellania.tiin.utils.wiget.TiinVideoView;

/**
 * Full-screen landscape player for an article's video, the DialogFragment counterpart of
 * FullPlayerDialog. It moves the player's video view into its frame; the small-screen button, back
 * or the end of the video dismiss it, and its Dismiss is then told so that the video can go back
 * into the article.
 */
public class FullPlayerDialogNews extends DialogFragment implements VideoControllerView.OnControllerListener {

    /**
     * Set only through newInstance and setDismiss; they are plain fields, not fragment arguments.
     */
    public NewsItemModel news;
    public MochaPlayerV2 player;
    public Dismiss dismiss;

    /**
     * Closes the dialog when playback ends; dismissAllowingStateLoss still works after the
     * activity has saved its state.
     */
    private final Player.EventListener endListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_ENDED) dismissAllowingStateLoss();
        }
    };

    public static FullPlayerDialogNews newInstance(NewsItemModel news, MochaPlayerV2 player) {
        FullPlayerDialogNews dialog = new FullPlayerDialogNews();
        dialog.news = news;
        dialog.player = player;
        return dialog;
    }

    public void setDismiss(Dismiss dismiss) {
        this.dismiss = dismiss;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must be called before the dialog's content is set, which is why it
        // is done here rather than in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameVideo = (FrameLayout) inflater.inflate(R.layout.dialog_full_player, container, false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        TiinVideoView videoView = player.getTiinVideoView();
        if (player.getVideoControllerView() != null) player.getVideoControllerView().setSmall();
        if (videoView != null) {
            videoView.setOnControllerListener(this);
            videoView.setEnabled(true);
            // A view can have only one parent; addView would throw IllegalStateException while the
            // view is still attached to the article's container.
            if (videoView.getParent() != null) ((ViewGroup) videoView.getParent()).removeView(videoView);
            frameVideo.addView(videoView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Added on each onCreateView and removed in onDismiss, so it is only active while the
        // dialog is open.
        player.addListener(endListener);
        return frameVideo;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Stretches the window to the whole screen; otherwise the dialog would be sized to its
            // content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The end of the video, the back key and onUserSmallScreen all arrive here through
        // dismissal.
        super.onDismiss(dialogInterface);
        player.removeListener(endListener);
        if (player.getVideoControllerView() != null) player.getVideoControllerView().setFull();
        if (getActivity() != null) {
            // Always returns to portrait, whatever orientation the activity had before the dialog
            // opened.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The video view is not moved back here; the Dismiss receiver has to re-add it to its own
        // container.
        if (dismiss != null) dismiss.onDismiss();
    }

    @Override
    public void onUserSmallScreen() {
        // Unhooks the dialog from the controller first, so later controller events do not reach a
        // dismissed dialog.
        if (player.getTiinVideoView() != null) player.getTiinVideoView().setOnControllerListener(null);
        dismissAllowingStateLoss();
    }

    /**
     * The other controller events need nothing from this dialog and are left empty.
     */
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
    public void onControllerShow() {
    }

    @Override
    public void onControllerHide() {
    }

    @Override
    public void onControllerMove(MotionEvent event) {
    }

    public interface Dismiss {
        void onDismiss();
    }
}
