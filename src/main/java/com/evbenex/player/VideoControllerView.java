/*
 * Overlays playback controls on a Player: it inflates the controller layout and switches between a
 * shown state (dim background, sliding bar with play/pause and screen and quality buttons) and a
 * hidden state (only a thin bottom progress bar). While attached, a runnable polls the player
 * every 700 ms and copies duration, position and buffered position into both time bars, formatting
 * the time labels on worker threads. Player state callbacks switch between the loading view and
 * the play and pause buttons, scrub callbacks from the center bar seek, and the two ripple layouts
 * seek 10 seconds on double taps. Integer showing and hiding flags make repeated show or hide
 * calls skip their animations, and OnControllerListener is told of visibility changes and user
 * actions. Most paths do nothing until setPlayer supplies a non-null player.
 */
package com.evbenex.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.evbenex.player.view.DefaultTimeBar;
import com.evbenex.player.view.ProgressLoading;
import com.evbenex.player.view.ProgressTimeBar;
import com.evbenex.player.view.TimeBar;
import com.evbenex.ripple.RippleLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint({"WrongViewCast", "ClickableViewAccessibility"})
public class VideoControllerView extends FrameLayout implements View.OnClickListener, Player.EventListener, TimeBar.OnScrubListener {

    // Set to true by showLinearTimeBar and to false by hideLinearTimeBar, even when their
    // animation is skipped; both touch handlers read it to decide whether to hide or show.
    public boolean controllerShown = false;

    // True between onScrubStart and onScrubStop; while it is set, the progress runnable leaves the
    // time bars alone so polling does not move the thumb under the user's finger.
    public boolean scrubbing = false;

    // Pixel distance the linear bar slides down when hidden, computed in the constructor from 40
    // dp.
    public int hideOffset = 0;

    public Player player;

    public OnControllerListener listener;

    // Posted 2000 ms ahead by setScheduleHideLinearTimeBar; it calls hide(), which fades the
    // background as well as the linear bar.
    public Runnable hideLinearRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    // Runs on the UI thread and reposts itself at the end of every run, so polling continues until
    // removeScheduleUpdateProgress stops it in onDetachedFromWindow.
    public Runnable updateProgressRunnable = new Runnable() {

        // Formatting runs on the executor and the text is set back on the UI thread through post.
        // The weak reference is checked on both sides, so if the view has been collected the task
        // returns without touching it.
        public void updateTextAsync(final TextView textView, final long duration, ExecutorService executor) {

            final Reference<TextView> textViewReference = new WeakReference<>(textView);

            executor.submit(() -> {
                final TextView innerTextView = textViewReference.get();
                if (innerTextView == null) return;

                final String result = formatDurationText(duration);
                innerTextView.post(() -> {
                    final TextView innerInnerTextView = textViewReference.get();
                    if (innerInnerTextView == null) return;

                    innerInnerTextView.setText(result);
                });
            });
        }

        @Override
        public void run() {
            // linearTimeBar stands in for the whole inflated layout here; once it is non-null,
            // both time bars and both labels are used directly.
            if (!scrubbing && player != null && linearTimeBar != null) {
                final long duration = player.getDuration();
                final long position = player.getCurrentPosition();
                final long bufferedPosition = player.getBufferedPosition();

                progressCenterTimeBar.setDuration(duration);
                progressCenterTimeBar.setPosition(position);
                progressCenterTimeBar.setBufferedPosition(bufferedPosition);
                progressCenterTimeBar.update();

                progressBottomTimeBar.setDuration(duration);
                progressBottomTimeBar.setPosition(position);
                progressBottomTimeBar.setBufferedPosition(bufferedPosition);
                progressBottomTimeBar.update();

                // Each tick creates a two-thread pool for the two labels; shutdown lets the
                // submitted tasks run to completion and does not block the UI thread.
                final ExecutorService executorService = Executors.newFixedThreadPool(2);
                updateTextAsync(durationView, duration, executorService);
                updateTextAsync(positionView, position, executorService);
                executorService.shutdown();
            }
            // The repost sits outside the if, so polling keeps going while scrubbing or before a
            // player is set.
            setScheduleUpdateProgress();
        }
    };
    // One listener serves both ripple layouts; handlers tell the left and right ones apart by
    // getArcPosition.
    public RippleLayout.OnRippleListener rippleListener = new RippleLayout.OnRippleListener() {
        @Override
        public void onRippleFast(long count, RippleLayout ripple) {
            // Double taps are ignored without a player or after playback has ended. During
            // playback the controls collapse to the bottom bar, and while paused the linear bar
            // stays up; in both cases a pending auto-hide is cancelled.
            if (player != null && player.getPlaybackState() != Player.STATE_ENDED) {
                showBackground();
                if (player.getPlayWhenReady()) {
                    hideLinearTimeBar();
                    showBottomTimeBar();
                    removeScheduleHideLinearTimeBar();
                } else {
                    showLinearTimeBar();
                    hideBottomTimeBar();
                    removeScheduleHideLinearTimeBar();
                }
                // ARC_LEFT seeks back and disables the left ripple. Any other value seeks forward
                // and disables the right one. onRippleEnd re-enables them keyed on ARC_RIGHT, so
                // the two checks must stay in step.
                if (ripple.getArcPosition() == RippleLayout.ARC_LEFT) {
                    rippleLeft.setEnabled(false);
                    fastPrevious();
                } else {
                    rippleRight.setEnabled(false);
                    fastForward();
                }
            }
        }

        @Override
        public void onRippleClicked() {
            // A single tap on either ripple toggles the controller, just as a touch on this view
            // does.
            onTouchEvent();
        }

        @Override
        public void onRippleEnd(RippleLayout ripple) {
            // The background fades out after a seek gesture only if playback continues; when
            // paused, it stays behind the still-visible controls.
            if (player != null && player.getPlayWhenReady()) {
                hideBackground();
            }
            if (ripple.getArcPosition() == RippleLayout.ARC_RIGHT) {
                rippleRight.setEnabled(true);
            } else {
                rippleLeft.setEnabled(true);
            }
        }

        @Override
        public void onRippleMove(MotionEvent event) {
            // Move events go to the listener unchanged.
            if (listener != null) {
                listener.onControllerMove(event);
            }

        }
    };
    // Each pair starts at -1, meaning neither animation has run. A show method sets its own flag
    // to 1 and the opposite flag to 0 before its early return, so a second show in a row does
    // nothing, while a hide followed by a show animates both times.
    public int linearBarShowing = -1;
    public int linearBarHiding = -1;
    public int backgroundShowing = -1;
    public int backgroundHiding = -1;
    public int bottomBarShowing = -1;
    public int bottomBarHiding = -1;
    public View linearTimeBar;
    public View background;
    public DefaultTimeBar progressCenterTimeBar;
    public ProgressTimeBar progressBottomTimeBar;
    public RippleLayout rippleRight;
    public RippleLayout rippleLeft;
    public ImageButton btnQuality;
    public ImageButton btnFullScreen;
    public ImageButton btnSmallScreen;
    public TextView durationView;
    public TextView positionView;
    public ImageButton btnPlay;
    public ImageButton btnPause;
    public ProgressLoading loadingView;


    public VideoControllerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every findViewById below depends on an id in exo_layout_controller, and the listener
        // setters that follow dereference the buttons and ripples at once.
        inflate(context, R.layout.exo_layout_controller, this);
        linearTimeBar = findViewById(R.id.linear_time_bar);
        background = findViewById(R.id.exo_bg);
        progressCenterTimeBar = findViewById(R.id.exo_progress_center_time_bar);
        progressBottomTimeBar = findViewById(R.id.exo_progress_bottom_time_bar);
        rippleRight = findViewById(R.id.ripple_right);
        rippleLeft = findViewById(R.id.ripple_left);
        btnFullScreen = findViewById(R.id.exo_full_screen);
        btnSmallScreen = findViewById(R.id.exo_small_screen);
        btnQuality = findViewById(R.id.exo_quality);
        durationView = findViewById(R.id.exo_duration);
        positionView = findViewById(R.id.exo_position);
        btnPlay = findViewById(R.id.exo_play);
        btnPause = findViewById(R.id.exo_pause);
        loadingView = findViewById(R.id.exo_loading);

        btnPlay.setOnClickListener(this);
        btnPause.setOnClickListener(this);
        btnQuality.setOnClickListener(this);
        btnFullScreen.setOnClickListener(this);
        btnSmallScreen.setOnClickListener(this);
        rippleRight.setOnRippleListener(rippleListener);
        rippleLeft.setOnRippleListener(rippleListener);
        // Converts 40 dp to pixels, rounding half up; at density 2.0 this gives 80.5, truncated to
        // 80 px.
        hideOffset = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        // Starts hidden and sets the flags, so the first show() animates. No listener is attached
        // yet, so onControllerHide is not delivered here.
        hide();
    }

    // Delegates to formatTime.
    public static String formatDurationText(long position) {

        return formatTime(position);
    }

    @SuppressLint("DefaultLocale")
    public static String formatTime(long position) {
        final StringBuilder builder = new StringBuilder();

        final int hour = (int) (position / (3600 * 1000));
        final int minute = (int) (position % (3600 * 1000) / (60 * 1000));
        final int second = (int) (position % (3600 * 1000) % (60 * 1000) / 1000);
        // The zero test comes before the negative test, so anything under one second, even -500,
        // prints "00:00", while -5,000 gives second -5 and so "--:--".
        if (hour == 0 && minute == 0 && second == 0) return "00:00";
        if (hour < 0 || minute < 0 || second < 0) return "--:--";

        if (hour > 0) {
            builder.append(String.format("%02d", hour));
            builder.append(":");
        }

        builder.append(String.format("%02d", minute));
        builder.append(":");
        builder.append(String.format("%02d", second));

        return builder.toString();
    }

    // Same toggle as the MotionEvent overload, without a super call; the ripple click handler uses
    // it.
    public void onTouchEvent() {
        if (!isEnabled()) return;
        if (controllerShown) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (controllerShown) {
            hide();
        } else {
            show();
        }
        return super.onTouchEvent(event);
    }

    // A null player only clears the field. A non-null one gets this view as its event listener,
    // and the controls are reset to hidden.
    public void setPlayer(Player player) {
        this.player = player;
        if (this.player == null) return;
        this.player.addListener(this);
        hide();
    }

    public void setOnControllerListener(OnControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Seeks 10 seconds forward, capped at the duration
     */
    public void fastForward() {
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        if (duration == C.TIME_UNSET) {
            return;
        }
        // For example, position 55,000 ms with duration 60,000 ms targets 65,000 ms, which is
        // capped to 60,000.
        long positionMs = player.getCurrentPosition() + 10000;
        player.seekTo(Math.min(positionMs, duration));
    }

    /**
     * Seeks 10 seconds back, not before the start
     */
    public void fastPrevious() {
        if (player == null) {
            return;
        }
        if (player.getDuration() == C.TIME_UNSET) {
            return;
        }
        // For example, position 4,000 ms targets -6,000 ms, which becomes 0.
        long positionMs = player.getCurrentPosition() - 10000;
        player.seekTo(Math.max(positionMs, 0));
    }

    public ImageButton getBtnFullScreen() {
        return btnFullScreen;
    }

    public ImageButton getBtnQuality() {
        return btnQuality;
    }

    public ImageButton getBtnSmallScreen() {
        return btnSmallScreen;
    }

    // setSmall and setFull each make exactly one of the two screen buttons visible.
    public void setSmall() {
        btnFullScreen.setVisibility(GONE);
        btnSmallScreen.setVisibility(VISIBLE);
    }

    public void setFull() {
        btnFullScreen.setVisibility(VISIBLE);
        btnSmallScreen.setVisibility(GONE);
    }

    /**
     * Shows the controller
     */
    public void show() {
        // Auto-hide is armed only while playing and not ended, so a paused or finished video, or
        // a view without a player, keeps its controls up.
        show(player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED);
    }

    // The bottom bar is hidden with zero duration and delay, so it disappears at once while the
    // background and linear bar animate over 300 ms.
    public void show(boolean autoHide) {

        showBackground();

        showLinearTimeBar();

        hideBottomTimeBar();

        if (autoHide) {
            setScheduleHideLinearTimeBar();
        } else {
            removeScheduleHideLinearTimeBar();
        }
    }

    /**
     * Hides the controller
     */
    public void hide() {
        hide(true);
    }

    // Passing false leaves the background as it is; either way, any pending auto-hide is
    // cancelled.
    public void hide(boolean hideMain) {
        if (hideMain) {

            hideBackground();
        }

        hideLinearTimeBar();

        showBottomTimeBar();

        removeScheduleHideLinearTimeBar();
    }

    // Removing before posting keeps a single pending hide, so each call restarts the full 2000 ms
    // window.
    public void setScheduleHideLinearTimeBar() {
        removeCallbacks(hideLinearRunnable);
        postDelayed(hideLinearRunnable, 2000);
    }

    public void removeScheduleHideLinearTimeBar() {
        removeCallbacks(hideLinearRunnable);
    }

    // Same single-pending pattern for the 700 ms progress tick.
    public void setScheduleUpdateProgress() {
        removeCallbacks(updateProgressRunnable);
        postDelayed(updateProgressRunnable, 700);
    }

    public void removeScheduleUpdateProgress() {
        removeCallbacks(updateProgressRunnable);
    }

    public void showLinearTimeBar() {
        showLinearTimeBar(300);
    }

    // Flags and controllerShown are updated before the early return, so onControllerShow fires
    // only on a real transition from hidden to shown, and not when the view is missing.
    public void showLinearTimeBar(long duration) {

        linearBarHiding = 0;

        controllerShown = true;

        if (linearBarShowing == 1) return;

        linearBarShowing = 1;

        if (linearTimeBar == null) {
            return;
        }

        btnQuality.setClickable(true);
        btnFullScreen.setClickable(true);
        btnSmallScreen.setClickable(true);
        progressCenterTimeBar.setEnabled(true);
        // Cancelling first stops an in-flight hide animation, so the bar slides back from wherever
        // it currently is.
        linearTimeBar.animate().cancel();
        linearTimeBar.animate()
                .translationY(0)
                .setDuration(duration)
                .start();

        btnPause.setClickable(true);
        btnPause.animate().cancel();
        btnPause.animate()
                .alpha(1)
                .setDuration(duration)
                .start();

        btnPlay.setClickable(true);
        btnPlay.animate().cancel();
        btnPlay.animate()
                .alpha(1)
                .setDuration(duration)
                .start();


        if (listener != null) listener.onControllerShow();
    }

    public void hideLinearTimeBar() {
        hideLinearTimeBar(300);
    }

    // Mirror of showLinearTimeBar: the bar slides down by hideOffset, and the buttons fade to
    // alpha 0 and become non-clickable, so invisible buttons do not take taps.
    public void hideLinearTimeBar(long duration) {

        linearBarShowing = 0;

        controllerShown = false;

        if (linearBarHiding == 1) return;

        linearBarHiding = 1;

        if (linearTimeBar == null) {
            return;
        }

        btnQuality.setClickable(false);
        btnFullScreen.setClickable(false);
        btnSmallScreen.setClickable(false);
        progressCenterTimeBar.setEnabled(false);
        linearTimeBar.animate().cancel();
        linearTimeBar.animate()
                .translationY(hideOffset)
                .setDuration(duration)
                .start();

        btnPause.setClickable(false);
        btnPause.animate().cancel();
        btnPause.animate()
                .alpha(0)
                .setDuration(duration)
                .start();

        btnPlay.setClickable(false);
        btnPlay.animate().cancel();
        btnPlay.animate()
                .alpha(0)
                .setDuration(duration)
                .start();

        if (listener != null) listener.onControllerHide();
    }

    public void showBottomTimeBar() {
        showBottomTimeBar(300);
    }

    // The start delay equals the duration, so with the default 300 ms the bar waits 300 ms,
    // roughly while the linear bar slides away, then fades in over 300 ms.
    public void showBottomTimeBar(long duration) {
        bottomBarHiding = 0;

        if (bottomBarShowing == 1) return;

        bottomBarShowing = 1;

        if (progressBottomTimeBar == null) {
            return;
        }

        progressBottomTimeBar.animate().cancel();
        progressBottomTimeBar.animate()
                .alpha(1)
                .setDuration(duration)
                .setStartDelay(duration)
                .start();
    }

    public void hideBottomTimeBar() {
        hideBottomTimeBar(0);
    }

    // With the default of 0, the fade-out has no delay and no duration and takes effect at once.
    public void hideBottomTimeBar(long duration) {
        bottomBarShowing = 0;

        if (bottomBarHiding == 1) return;

        bottomBarHiding = 1;

        if (progressBottomTimeBar == null) {
            return;
        }

        progressBottomTimeBar.animate().cancel();
        progressBottomTimeBar.animate()
                .alpha(0)
                .setDuration(duration)
                .setStartDelay(duration)
                .start();
    }

    public void showBackground() {
        showBackground(300);
    }

    // Same flag guard as the other show methods, applied to the background's alpha.
    public void showBackground(long duration) {

        backgroundHiding = 0;

        if (backgroundShowing == 1) return;

        backgroundShowing = 1;

        background.animate().cancel();
        background.animate()
                .alpha(1)
                .setDuration(duration)
                .start();
    }

    public void hideBackground() {
        hideBackground(300);
    }

    public void hideBackground(long duration) {

        backgroundShowing = 0;

        if (backgroundHiding == 1) return;

        backgroundHiding = 1;

        background.animate().cancel();
        background.animate()
                .alpha(0)
                .setDuration(duration)
                .start();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setScheduleUpdateProgress();

        if (progressCenterTimeBar != null) {
            progressCenterTimeBar.addListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Polling stops first so no tick can refill the bars after they are zeroed below.
        removeScheduleUpdateProgress();

        if (player != null && linearTimeBar != null) {
            progressCenterTimeBar.setDuration(0);
            progressCenterTimeBar.setPosition(0);
            progressCenterTimeBar.setBufferedPosition(0);
            progressCenterTimeBar.update();

            progressBottomTimeBar.setDuration(0);
            progressBottomTimeBar.setPosition(0);
            progressBottomTimeBar.setBufferedPosition(0);
            progressBottomTimeBar.update();
        }

        if (progressCenterTimeBar != null) {
            progressCenterTimeBar.removeListener(this);
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing without a player.
        if (player == null) return;

        // Pausing cancels the auto-hide, so the controls stay up while paused; play and the other
        // buttons restart the 2000 ms window.
        if (v == btnPause) {
            player.setPlayWhenReady(false);
            if (listener != null) listener.onUserPause();
            removeScheduleHideLinearTimeBar();
        } else if (v == btnPlay) {
            // Playing from the ended state rewinds to 0 first. This view is unregistered from the
            // player during that seek and registered again before playback resumes.
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.removeListener(this);
                player.seekTo(0);
                player.addListener(this);
            }

            player.setPlayWhenReady(true);
            if (listener != null) listener.onUserPlay();
            setScheduleHideLinearTimeBar();
        } else if (v == btnFullScreen) {
            if (listener != null) listener.onUserFullScreen();
            setScheduleHideLinearTimeBar();
        } else if (v == btnSmallScreen) {
            if (listener != null) listener.onUserSmallScreen();
            setScheduleHideLinearTimeBar();
        } else if (v == btnQuality) {
            if (listener != null) listener.onUserQuality();
            setScheduleHideLinearTimeBar();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (player == null) return;

        // IDLE and BUFFERING show the loading view with no play or pause button. READY picks the
        // button from getPlayWhenReady. ENDED pauses and rewinds, so the play button restarts from
        // the beginning.
        switch (playbackState) {
            case Player.STATE_IDLE:
            case Player.STATE_BUFFERING:
                loadingView.setVisibility(VISIBLE);
                btnPlay.setVisibility(GONE);
                btnPause.setVisibility(GONE);
                break;
            case Player.STATE_READY:
                loadingView.setVisibility(GONE);
                if (player.getPlayWhenReady()) {
                    btnPause.setVisibility(VISIBLE);
                    btnPlay.setVisibility(GONE);
                } else {
                    btnPause.setVisibility(GONE);
                    btnPlay.setVisibility(VISIBLE);
                }
                break;
            case Player.STATE_ENDED:
                loadingView.setVisibility(GONE);
                btnPause.setVisibility(GONE);
                btnPlay.setVisibility(VISIBLE);
                player.setPlayWhenReady(false);
                player.seekTo(0);
                break;
        }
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

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        scrubbing = true;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {

        // Each move restarts the 2000 ms auto-hide, so the bar stays up while the user drags.
        setScheduleHideLinearTimeBar();
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        // A seek happens only for a scrub that was not canceled, with a player whose duration is
        // known. scrubbing is cleared afterward in every case, so progress updates resume.
        if (!canceled && player != null && player.getDuration() != C.TIME_UNSET) {
            // The listener hears of the seek before seekTo is issued.
            if (listener != null) listener.onUserSeek();
            player.seekTo(position);
        }
        scrubbing = false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Also enables or disables both ripples, so a disabled controller ignores double taps;
        // both touch handlers check isEnabled themselves.
        super.setEnabled(enabled);
        rippleLeft.setEnabled(enabled);
        rippleRight.setEnabled(enabled);
    }

    public boolean isShowController() {
        return controllerShown;
    }

    // onControllerShow and onControllerHide fire only on visibility transitions. onControllerMove
    // passes ripple move events through. The onUser methods report button taps and finished
    // scrubs.
    public interface OnControllerListener {
        void onControllerShow();

        void onControllerMove(MotionEvent event);

        void onControllerHide();

        void onUserPause();

        void onUserPlay();

        void onUserSeek();

        void onUserFullScreen();

        void onUserSmallScreen();

        void onUserQuality();
    }
}
