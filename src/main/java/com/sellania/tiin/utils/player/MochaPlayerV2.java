/*
 * Wraps one ExoPlayer together with its video view and controller: all are built in the
 * constructor and torn down by release. Callers prepare a URL, toggle playback and add listeners;
 * each of these calls first checks for a missing player or, for prepare and setPlayWhenReady, the
 * released flag. When registered as a View.OnAttachStateChangeListener, it schedules release 15
 * seconds after a view leaves the window and cancels that if the view returns. Both callbacks use
 * the same handler and releaseTask. After release, prepare and setPlayWhenReady do nothing, the
 * player and controller view fields are null, and tiinVideoView and player stay referenced.
 */
package com.sellania.tiin.utils.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.evbenex.player.VideoControllerView;
import com.evbenex.player.VideoPlayerView;
import com.evbenex.player.VideoSingleton;
import com.sellania.tiin.R;
import com.sellania.tiin.ui.TiinApplication;
import com.sellania.tiin.utils.wiget.TiinVideoView;

import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class MochaPlayerV2 implements View.OnAttachStateChangeListener {

    @NonNull
    public TiinApplication application;

    /**
     * Both attach callbacks read the handler through this reference and skip their work if it is
     * null or cleared.
     */
    @Nullable
    public WeakReference<Handler> handlerRef;
    /** Keeps the handler that handlerRef points to from being collected. */
    public Handler handler;
    /**
     * dataSourceFactory loads media data and reports transfers to the bandwidth meter;
     * upstreamFactory, without the meter, is passed to the DASH and SmoothStreaming factories to
     * load manifests.
     */
    public DataSource.Factory dataSourceFactory;
    public DataSource.Factory upstreamFactory;

    @Nullable
    public SimpleExoPlayer player;

    @Nullable
    public TiinVideoView tiinVideoView;

    @Nullable
    public VideoPlayerView videoPlayerView;

    @Nullable
    public VideoControllerView controllerView;

    /**
     * Set by release and never reset, so a released wrapper cannot be prepared or played again.
     */
    public boolean released = false;

    /**
     * A single Runnable instance, so removeCallbacks in either attach callback cancels exactly the
     * task posted earlier.
     */
    public Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            release();
        }
    };

    /**
     * One cookie store for all instances; the static block accepts cookies only from the server
     * that set them.
     */
    public static CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public MochaPlayerV2(TiinApplication application) {

        this.application = application;

        // Installs the shared cookie manager as the process-wide default used by HTTP connections,
        // skipping the call when it is already installed.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        VideoSingleton.getInstance().setSurface(false);
        // The same meter goes to the data source factory and the player, so measured throughput
        // can inform adaptive track selection.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // The user agent is derived from the app name string and is used by both factories.
        upstreamFactory = new DefaultDataSourceFactory(this.application, Util.getUserAgent(this.application, application.getString(R.string.app_name)));

        dataSourceFactory = createDataSourceFactory(this.application, Util.getUserAgent(this.application, application.getString(R.string.app_name)), bandwidthMeter);

        // The player must exist before createVideoView runs, because that method binds the new
        // view to it.
        player = new SimpleExoPlayer.Builder(this.application).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();

        tiinVideoView = createVideoView();
        videoPlayerView = tiinVideoView.getVideoPlayerView();
        controllerView = videoPlayerView.getControllerView();

        // new Handler() binds to the calling thread's Looper. The constructor must therefore run
        // on a thread that has one, normally the main thread, and the delayed release runs on that
        // same thread.
        handler = new Handler();
        handlerRef = new WeakReference<>(handler);
    }

    public void addListener(Player.EventListener listener) {
        if (player != null) {
            player.addListener(listener);
        }
    }

    /**
     * Removes the player view from its current parent so it can be added to another container; a
     * view can have only one parent at a time.
     */
    public final void detachFromParent() {
        if (videoPlayerView == null) {
            return;
        }

        ViewParent viewParent = videoPlayerView.getParent();
        if (viewParent == null) {
            return;
        }
        ((ViewGroup) viewParent).removeView(videoPlayerView);
    }

    public boolean getPlayWhenReady() {
        if (player != null) {
            return player.getPlayWhenReady();
        }
        return false;
    }

    @Nullable
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    @Nullable
    public TiinVideoView getTiinVideoView() {
        return tiinVideoView;
    }

    @Nullable
    public VideoControllerView getVideoControllerView() {
        return controllerView;
    }

    @Nullable
    public VideoPlayerView getVideoPlayerView() {
        return videoPlayerView;
    }

    public boolean isRelease() {
        return released;
    }

    /**
     * Cancels a pending delayed release, so a view reattached within 15 seconds keeps its player.
     */
    @Override
    public void onViewAttachedToWindow(View v) {

        if (handlerRef != null) {
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.removeCallbacks(releaseTask);
            }
        }
    }

    /**
     * removeCallbacks runs first, so repeated detaches restart the timer instead of queuing
     * several releases. Example: detach at 0 s, reattach at 10 s cancels the release; detach again
     * at 20 s schedules it for 35 s.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        if (handlerRef != null) {
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.removeCallbacks(releaseTask);
                handler.postDelayed(releaseTask, 15000);
            }
        }
    }

    /**
     * Builds a source from the URL's inferred type and hands it to the player; playback begins
     * only if playWhenReady is also true. It does nothing after release, and an unsupported type
     * throws from createMediaSource.
     */
    public void prepare(String url) {
        if (released) {
            return;
        }
        if (player != null) {
            MediaSource mediaSource = createMediaSource(url);
            player.prepare(mediaSource);
        }
    }

    /**
     * The view is detached and unbound from the player before the player is stopped and released.
     * The two view fields are then nulled, so their getters return null.
     */
    public void release() {
        released = true;
        detachFromParent();
        if (videoPlayerView != null) {
            videoPlayerView.clearPlayer();
        }
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
        }
        controllerView = null;
        videoPlayerView = null;
    }

    public void removeListener(Player.EventListener listener) {
        if (player != null) {
            player.removeListener(listener);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (released) return;

        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Hides the controller's quality button and binds the view to the player built just before
     * this call.
     */
    public final TiinVideoView createVideoView() {
        TiinVideoView videoView = new TiinVideoView(application);
        videoView.getVideoPlayerView().getControllerView().getBtnQuality().setVisibility(View.GONE);
        videoView.getVideoPlayerView().setPlayer(player);
        return videoView;
    }

    /**
     * Util.inferContentType reads the URI path: a path ending in .mpd maps to DASH, .m3u8 to HLS
     * and .ism to SmoothStreaming, while anything else, such as .mp4, counts as other and is
     * played progressively. The default branch throws IllegalStateException for any value outside
     * those four.
     */
    public final MediaSource createMediaSource(String url) {
        Uri uri = Uri.parse(url);

        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), upstreamFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), upstreamFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * The HTTP layer uses the default connect and read timeouts and allows redirects between http
     * and https (the final true). The outer factory also handles file, asset and content URIs and
     * reports transfers to the bandwidth meter.
     */
    public static DefaultDataSourceFactory createDataSourceFactory(Context context, String userAgent, TransferListener bandwidthMeter) {
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
        return new DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory);
    }
}
