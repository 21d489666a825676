/*
 * Shows a vertical list of videos and plays one at a time through a single shared player view that
 * is moved into the row that owns it. onCreate wires the list, the player and paging, then posts
 * the first-page request. The presenter answers through showList, showLoadMoreList and
 * showProgress, which grow items and keep one bottom marker last. playVideo sorts the attached
 * video rows, picks the most visible one and hands it to startPlayback, which records
 * currentHolder and currentVideo, attaches the view and prepares the media; stopPlayback undoes
 * this. A finished video scrolls the list one item on.
 */
package com.sellania.tiin.ui.video_detail_activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.evbenex.player.VideoControllerView;
import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.adapter.VideoAdapterV2;
import com.sellania.tiin.ui.adapter.holder.VideoHolder;
import com.sellania.tiin.ui.base.TiinActivity;
import com.sellania.tiin.ui.broadcast.NetworkChangeReceiver;
import com.sellania.tiin.ui.dialog.ErrorDialog;
import com.sellania.tiin.ui.dialog.FullPlayerDialog;
import com.sellania.tiin.utils.Utils;
import com.sellania.tiin.utils.UtilsPlayer;
import com.sellania.tiin.utils.common.Common;
import com.sellania.tiin.utils.event.ImageClickEvent;
import com.sellania.tiin.utils.image.ImageManager;
import com.sellania.tiin.utils.player.DelayPlayRunnable;
import com.sellania.tiin.utils.player.MochaPlayerUtilV2;
import com.sellania.tiin.utils.player.MochaPlayerV2;
import com.sellania.tiin.utils.player.OnVideoDetailScrollListener;
import com.sellania.tiin.utils.wiget.CenterLayoutManager;
import com.sellania.tiin.utils.wiget.PaginationScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the adapter's row-attach listener, the full-screen dialog's
 * dismiss listener and the player controller's listener, so all of these callbacks land on the
 * same shared state below.
 */
public class VideoActivity extends TiinActivity implements DetailVideoMvpView, VideoAdapterV2.OnMainListener, DialogInterface.OnDismissListener, VideoControllerView.OnControllerListener {

    @BindView(R.id.recycler_video)
    public RecyclerView recyclerVideo;

    @BindView(R.id.progress_video)
    public ProgressBar progressVideo;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @Inject
    public DetailVideoPresenter<DetailVideoMvpView> presenter;

    public OnVideoDetailScrollListener scrollListener;
    public CenterLayoutManager layoutManager;
    public VideoAdapterV2 adapter;
    public DelayPlayRunnable delayPlay;
    public MochaPlayerV2 player;
    /**
     * Video rows currently attached to the window, added and removed by the attach and detach
     * callbacks; playVideo scans only these.
     */
    public ArrayList<VideoHolder> videoHolders;
    /**
     * One marker entry that showList and showLoadMoreList keep as the last element of items;
     * remove(Object) compares it by equals, so at most one copy survives each update.
     */
    public Object spaceMarker;
    public ArrayList<Object> items;
    /**
     * Display height in pixels, used by playVideo to measure how much of each row is on screen.
     */
    public int screenHeight;
    /**
     * Read from the intent extra and sent with every list and load-more request.
     */
    public int videoId = 0;
    /**
     * The first request uses page 1; loadMoreItems increments it before each further request.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Stays true once an empty load-more page arrives; the pagination listener reads it through
     * isLastPage.
     */
    public boolean lastPage = false;
    /**
     * Set by loadMoreItems and cleared by showProgress(false), so only one load-more is in flight
     * at a time.
     */
    public boolean loading = false;
    public NewsModel currentVideo;
    /**
     * The row whose frame holds the player view and its item; set by startPlayback and left in
     * place by stopPlayback.
     */
    public VideoHolder currentHolder;
    public ErrorDialog errorDialog;
    public NetworkChangeReceiver networkReceiver;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, because the presenter is used on the next line.
        getActivityComponent().inject(VideoActivity.this);
        presenter.onAttach(VideoActivity.this);
        spaceMarker = "SPACE_BOTTOM";
        //no title activity
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature above has to run before setContentView; Android throws if a feature
        // is requested after content is added.
        setContentView(R.layout.activity_video);
        // Binding fills recyclerVideo, progressVideo and ivBack, which the receiver and the list
        // setup below use.
        ButterKnife.bind(VideoActivity.this);
        networkReceiver = new NetworkChangeReceiver(this, ivBack);
        Intent intent = getIntent();
        videoHolders = new ArrayList<>();
        // The player is looked up under the key "VideoActivity"; onDestroy removes it under the
        // same key.
        player = MochaPlayerUtilV2.getInstance().providePlayerBy("VideoActivity");
        if (player.getTiinVideoView() != null) {
            player.getTiinVideoView().setOnControllerListener(this);
        }
        adapter = new VideoAdapterV2(VideoActivity.this);
        adapter.setOnMainListener(this);
        delayPlay = new DelayPlayRunnable(this);
        layoutManager = new CenterLayoutManager(this);
        scrollListener = new OnVideoDetailScrollListener(this);
        // Must be set before showProgress(true), because its posted request reads videoId.
        videoId = intent.getIntExtra(Common.INTENT_POSITION, 0);
        items = new ArrayList<>();
        // The request is posted to the progress bar's queue, so it runs after onCreate returns,
        // with the adapter, layout manager and listeners set below already in place.
        showProgress(true);
        recyclerVideo.setAdapter(adapter);
        recyclerVideo.setLayoutManager(layoutManager);
        recyclerVideo.addOnScrollListener(scrollListener);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        recyclerVideo.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void loadMoreItems() {
                loading = true;
                page++;
                // The page number is incremented before the request, so the first load-more asks
                // for page 2; showLoadMoreList and showProgress(false) later clear the flags.
                presenter.getLoadMoreList(videoId, page, pageSize);
            }

            @Override
            public int getTotalPageCount() {
                // This count does not act as a limit here; paging stops through lastPage.
                return 999999999;
            }
        });
        player.addListener(new ExoPlayer.EventListener() {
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
                if (playbackState == Player.STATE_ENDED) {
                    // stopPlayback clears the playing flag and detaches the view, so the next
                    // row's startPlayback is not blocked by isPlaying.
                    stopPlayback();
                    // Targets the item after the one that ended, capped at the last index. With
                    // items [v0, v1, v2, marker] and v1 ending, pos is 2; with v2 ending, pos is
                    // 3, the marker row.
                    int pos = Math.min(items.indexOf(currentVideo) + 1, items.size() - 1);
                    layoutManager.smoothScrollToPosition(recyclerVideo, null, pos);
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
        });
        trackingScreen(this, "VideoActivity");
    }

    @Override
    public void onDestroy() {
        adapter.setOnMainListener(null);
        recyclerVideo.removeOnScrollListener(scrollListener);
        // Unregisters the receiver and releases the keyed player before the base teardown.
        networkReceiver.unregister();
        MochaPlayerUtilV2.getInstance().removerPlayerBy("VideoActivity");
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any sticky ImageClickEvent at once; onStop unregisters, so events
        // only arrive while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {

        player.setPlayWhenReady(false);
        // A pending delayed play is dropped so it cannot start playback while the activity is
        // paused.
        cancelScheduledPlay();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes whatever media the player was last prepared with.
        player.setPlayWhenReady(true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ImageClickEvent event) {
        // Kept in a field so onActivityResult can pass the picked image to this dialog.
        errorDialog = new ErrorDialog(this, R.style.Dialog);
        errorDialog.show();
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoHolder) {
            videoHolders.add((VideoHolder) holder);
        }
        // Any attached row, video or not, restarts the 300 ms delay, so a fast scroll leads to a
        // single run once attaching stops.
        schedulePlay();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // When the row that owns the player leaves the window, playback stops and the player view
        // is detached from it.
        if (currentHolder == holder) {
            stopPlayback();
        }
        if (holder instanceof VideoHolder) {
            videoHolders.remove(holder);
        }
    }

    @Override
    public void showList(ResponseNews responseNews) {
        // A null or empty response leaves items and the adapter unchanged.
        if (responseNews == null) {
            return;
        }
        if (responseNews.size() == 0) {
            return;
        }
        items.addAll(responseNews.getListNews());
        // The marker is removed and then appended, so after a refresh it appears once and sits
        // after the new entries.
        items.remove(spaceMarker);
        items.add(spaceMarker);
        adapter.bindData(items);
    }

    @Override
    public void showLoadMoreList(ResponseNews responseNews) {
        if (responseNews == null) {
            return;
        }
        // An empty page means the feed has run out, so no further page is requested.
        if (responseNews.size() == 0) {
            lastPage = true;
            return;
        }
        // The marker comes out before the new entries are appended and goes back in after them,
        // keeping it last.
        items.remove(spaceMarker);
        items.addAll(responseNews.getListNews());
        if (page <= 999999999) {
            items.add(spaceMarker);
        }
        adapter.bindData(items);
    }

    @Override
    public void showProgress(boolean enable) {
        // Called before binding has run, or after views are cleared, this does nothing.
        if (progressVideo == null) {
            return;
        }
        if (enable) {
            progressVideo.post(new Runnable() {
                @Override
                public void run() {
                    // Only when Utils.checkHasNetWork returns true is the spinner shown and the
                    // first list requested; otherwise nothing is requested.
                    if (Utils.checkHasNetWork(VideoActivity.this, ivBack)) {
                        progressVideo.setVisibility(View.VISIBLE);
                        presenter.getList(videoId, page, pageSize);
                    }
                }
            });
        } else {
            // The presenter ends every load this way, with a page or without, so the next
            // load-more can start.
            loading = false;
            progressVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserSmallScreen() {

    }

    @Override
    public void onUserFullScreen() {
        if (player.getTiinVideoView() != null) {
            // While the dialog is open, controller callbacks are not routed here; onDismiss
            // restores the listener and moves the player view back into currentHolder's frame.
            player.getTiinVideoView().setOnControllerListener(null);
        }
        // The dialog gets the same player instance and the current item, so playback carries on in
        // it.
        Dialog fullScreenDialog = FullPlayerDialog.newInstance(VideoActivity.this, currentVideo, player);
        fullScreenDialog.setOnDismissListener(VideoActivity.this);
        fullScreenDialog.show();
    }

    @Override
    public void onUserPlay() {

    }

    @Override
    public void onUserPause() {

    }

    @Override
    public void onUserSeek() {

    }

    @Override
    public void onUserQuality() {

    }

    @Override
    public void onControllerMove(MotionEvent event) {

    }

    @Override
    public void onControllerShow() {

    }

    @Override
    public void onControllerHide() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (player.getTiinVideoView() != null) {
            player.getTiinVideoView().setOnControllerListener(VideoActivity.this);
        }
        attachPlayerToHolder();
    }

    @SuppressLint("DefaultLocale")
    public void playVideo() {
        // Sorting by layout position, together with the strict comparison below, makes the upper
        // row win a tie. Two rows each 50% on screen pick the earlier position.
        Collections.sort(videoHolders, new Comparator<VideoHolder>() {
            @Override
            public int compare(VideoHolder first, VideoHolder second) {
                return first.getLayoutPosition() < second.getLayoutPosition() ? -1 :
                        first.getLayoutPosition() > second.getLayoutPosition() ? 1 : 0;
            }
        });

        float mostPercent = 0;
        VideoHolder mostVisibleHolder = null;
        for (VideoHolder holder : videoHolders) {
            float percent = UtilsPlayer.getPercentViewHolderInScreen(holder, screenHeight);
            if (percent > mostPercent) {
                mostPercent = percent;
                mostVisibleHolder = holder;
            }
        }
        // If every row reports 0%, nothing changes. If the most visible row is already current,
        // startPlayback returns early because its item is still marked playing.
        if (mostVisibleHolder != null) {
            if (currentHolder != null) {
                if (currentHolder != mostVisibleHolder) {
                    stopPlayback();
                }
            }
            startPlayback(mostVisibleHolder);
        }

    }

    public void schedulePlay() {
        if (recyclerVideo == null) {
            return;
        }
        // Removing before posting restarts the 300 ms delay on every call, so only the last call
        // in a burst runs.
        recyclerVideo.removeCallbacks(delayPlay);
        recyclerVideo.postDelayed(delayPlay, 300);
    }

    public void showDark() {
        // The loop covers the completely visible range widened by one row on each side. For
        // example, first 2 and last 4 give min 1 and max 5; out-of-range indexes are skipped.
        final int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        final int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        final int min = Math.min(lastPosition, firstPosition) - 1;
        final int max = Math.max(lastPosition, min) + 1;
        for (int j = min; j <= max; j++) {
            if (j < 0 || j > adapter.getItemCount() - 1) {
                continue;
            }
            final RecyclerView.ViewHolder viewHolder = recyclerVideo.findViewHolderForAdapterPosition(j);
            if (viewHolder instanceof VideoHolder) {
                VideoHolder mainHolder = (VideoHolder) viewHolder;
                // The row holding the player is undimmed; every other bound video row in the range
                // is dimmed.
                if (viewHolder == currentHolder) {
                    mainHolder.hideDark();
                } else {
                    mainHolder.showDark();
                }
            }
        }
    }

    /**
     * Walks the same widened range as showDark but undims every bound video row in it.
     */
    public void hideDark() {
        final int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        final int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        final int min = Math.min(lastPosition, firstPosition) - 1;
        final int max = Math.max(lastPosition, min) + 1;
        for (int j = min; j <= max; j++) {
            if (j < 0 || j > adapter.getItemCount() - 1) {
                continue;
            }
            final RecyclerView.ViewHolder viewHolder = recyclerVideo.findViewHolderForAdapterPosition(j);
            if (viewHolder instanceof VideoHolder) {
                VideoHolder mainHolder = (VideoHolder) viewHolder;
                mainHolder.hideDark();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the gallery pick under request code 1234. The image path is read from the
        // MediaStore DATA column and decoded into the open error dialog. The result is ignored
        // when data or errorDialog is null; without a cursor, a path or a readable row the dialog
        // gets a null bitmap and keeps its file row.
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                if (data != null && errorDialog != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor =
                            getContentResolver()
                                    .query(selectedImage, filePathColumn, null, null, null);
                    String picturePath = null;
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // getColumnIndex returns -1 for a missing column and moveToFirst is
                            // false on an empty cursor; either case leaves picturePath null.
                            if (columnIndex >= 0 && cursor.moveToFirst()) {
                                picturePath = cursor.getString(columnIndex);
                            }
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } finally {
                            cursor.close();
                        }
                    }

                    Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                    errorDialog.processImageFromGallery(bitmap);
                }
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled pick only shows a toast; the dialog is left as it is.
                Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void cancelScheduledPlay() {
        if (recyclerVideo == null) {
            return;
        }
        recyclerVideo.removeCallbacks(delayPlay);
    }

    public final void stopPlayback() {
        // Needs a current row, a player and a current item. It clears the item's playing flag,
        // pauses, and detaches the view, but keeps currentHolder and currentVideo.
        if (currentHolder == null || player == null || currentVideo == null) {
            return;
        }
        currentVideo.setPlaying(false);
        player.setPlayWhenReady(false);
        detachPlayerView();
    }

    public final void startPlayback(VideoHolder holder) {
        // Both fields are assigned before the checks, so even an early return leaves this holder
        // recorded as current.
        currentHolder = holder;
        currentVideo = currentHolder.getVideo();
        // An item already marked playing is not prepared again, so choosing the same row twice
        // does not restart it.
        if (currentHolder == null || player == null || currentVideo == null || currentVideo.isPlaying()) {
            return;
        }
        attachPlayerToHolder();
        // The shutter image is stretched over the frame, made opaque and loaded with the item's
        // thumbnail.
        ImageView imageView = player.getTiinVideoView().getVideoPlayerView().getShutterView();
        if (imageView != null) {
            final ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(params);
            imageView.setAlpha(1.f);
            ImageManager.showImageV2(getBaseContext(), currentVideo.getImage(), imageView);
        }

        currentVideo.setPlaying(true);
        // The playing flag is set before prepare, so a repeat call for this item returns early
        // above.
        player.prepare(currentVideo.getRawMediaURL());
        player.setPlayWhenReady(true);
    }

    public final void attachPlayerToHolder() {
        if (player == null || currentHolder == null || currentVideo == null) {
            return;
        }
        RelativeLayout video = player.getTiinVideoView();
        if (video == null) {
            return;
        }
        ViewGroup frame = currentHolder.getFramePlayer();
        // A view can have only one parent, and addView throws if it already has one, so the player
        // view is removed from its old parent first.
        detachPlayerView();
        if (video.getLayoutParams() == null) {
            // The player view always fills the row's frame, whether or not it already has layout
            // parameters.
            video.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            final ViewGroup.LayoutParams params = video.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            video.setLayoutParams(params);
        }
        frame.addView(video);
    }

    public final void detachPlayerView() {
        if (player == null) {
            return;
        }
        RelativeLayout video = player.getTiinVideoView();
        if (video == null) {
            return;
        }
        ViewParent parent = video.getParent();
        if (parent == null) {
            return;
        }
        ((ViewGroup) parent).removeView(video);
    }

    @OnClick({R.id.iv_back})
    public void onClickBack() {
        // finish follows onBackPressed, so the activity closes even if the back handling does not
        // end it.
        onBackPressed();
        finish();
    }

}
