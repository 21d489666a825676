/*
 * Hosts every screen of the app as a fragment stacked in one container, along with a slide-in side
 * menu and a single shared video player whose view is moved between layouts. initFragment adds
 * screens on top by a numeric code, and detail-news screens are also kept in detailNewsStack. The
 * back key either closes the menu or goes to goPrevTab, which removes the topmost known screen or
 * starts the press-twice exit. For video, playVideo, setVideoStage and the full-screen dialog each
 * move the same player view, and attachVideoView always detaches it from its old parent first.
 * Intents that carry a notification flag open a detail screen on resume or on a new intent.
 */
package com.sellania.tiin.ui.main_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.evbenex.player.VideoControllerView;
import com.thefinestartist.finestwebview.FinestWebView;
import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsItemModel;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.prefs.SharedPreferenceManager;
import com.sellania.tiin.ui.base.BaseFragment;
import com.sellania.tiin.ui.base.TiinActivity;
import com.sellania.tiin.ui.broadcast.NetworkChangeReceiver;
import com.sellania.tiin.ui.dialog.FullPlayerDialogNews;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsAdapter;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsFragment;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.FragmentDetailPicture;
import com.sellania.tiin.ui.main_activity.fragment_main.FragmentMain;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.FragmentNewsMenu;
import com.sellania.tiin.ui.main_activity.fragment_notification.FragmentNotification;
import com.sellania.tiin.ui.main_activity.fragment_search.FragmentSearch;
import com.sellania.tiin.utils.Utils;
import com.sellania.tiin.utils.UtilsOpenApp;
import com.sellania.tiin.utils.common.Common;
import com.sellania.tiin.utils.common.CommonURL;
import com.sellania.tiin.utils.image.ImageManager;
import com.sellania.tiin.utils.player.MochaPlayerUtilV2;
import com.sellania.tiin.utils.player.MochaPlayerV2;
import com.sellania.tiin.utils.wiget.TiinVideoView;

import java.util.List;
import java.util.Stack;

/**
 * Receives the inline video controller's callbacks, of which only the full-screen request is acted
 * on, and receives the full-screen dialog's dismiss callback so the video can be put back.
 */
public class MainActivity extends TiinActivity implements VideoControllerView.OnControllerListener, FullPlayerDialogNews.Dismiss {
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * The one player for the whole activity, created in setupVideoPlayer during onCreate and
     * released in onDestroy; every video method works on this instance.
     */
    public MochaPlayerV2 mochaPlayer;
    /**
     * Set by playVideo and setVideoStage and read back through getCurrentVideoPos.
     */
    public int currentVideoPos;
    public NetworkChangeReceiver networkChangeReceiver;

    /**
     * Becomes true when setVideoStage moves the video into the mini frame, and is cleared by
     * hideVideoPlayerMini.
     */
    public boolean isShowMiniVideoPlayer = false;
    /**
     * Mirrors the player's playWhenReady from the state listener, and playVideo also sets it to
     * true.
     */
    public boolean isPlaying = false;
    /**
     * Detail fragments in the order they were added, pushed by initFragment code 7 and by the
     * restore loop in onCreate; removeDetailNewsFragments empties it and goPrevTab removes single
     * entries.
     */
    public Stack<MainDetailNewsFragment> detailNewsStack = new Stack<>();
    public FragmentMain fragmentMain;
    /**
     * Holds the fragment most recently created by initFragment, which is the one it adds.
     */
    public BaseFragment currentFragment = null;
    /**
     * The news item last passed to playVideo, which the full-screen dialog receives.
     */
    public NewsItemModel currentNews;

    @BindView(R.id.frame_main)
    public FrameLayout frameMain;
    @BindView(R.id.iv_close_video_mini)
    public ImageView ivCloseVideoMini;
    @BindView(R.id.frame_video_next)
    public FrameLayout frameVideoNext;
    @BindView(R.id.root_frame_video)
    public RelativeLayout rootFrameVideo;
    @BindView(R.id.ll_frame_menu)
    public FrameLayout llFrameMenu;
    @BindView(R.id.swOnOff)
    public SwitchCompat swOnOff;

    /**
     * Set by the first back press on the main screen and cleared by a timer after two seconds; a
     * second press while it is true exits.
     */
    public boolean backPressedOnce = false;
    /**
     * Tracks the side menu's state together with its visibility; openDrawer, checkOpenDrawer and
     * onBackPressed keep it in step.
     */
    public boolean drawerClosed = true;
    /**
     * The same Bundle instance is handed to initFragment on every category click, each click
     * overwriting the id and title keys before the menu fragment is created.
     */
    public Bundle fragmentArgs = new Bundle();
    /**
     * The layout currently holding the video as chosen by setVideoStage, which hides it before the
     * video moves elsewhere.
     */
    public FrameLayout videoStage;
    /**
     * The video layout of the detail item last played, used by onDismiss to take the video back
     * from full screen.
     */
    public FrameLayout detailVideoLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        getActivityComponent().inject(this);

        // The main fragment is added before anything else, so it sits at the bottom and goPrevTab
        // finds it last. A recreated activity gets its fragments back from the manager instead,
        // and takes up the main one and the detail stack again in the order they were added.
        if (savedInstanceState == null) {
            initFragment(1, null);
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FragmentMain) fragmentMain = (FragmentMain) fragment;
                if (fragment instanceof MainDetailNewsFragment) pushDetailNews((MainDetailNewsFragment) fragment);
            }
        }
        runtimeEnableAutoInit();
        initNotificationSwitch();
        setupVideoPlayer();
        trackingScreen(this, TAG);
    }

    /**
     * Shows the stored notification preference on the switch, then writes each later toggle
     * straight back under the same key.
     */
    public final void initNotificationSwitch() {
        boolean onOff = SharedPreferenceManager.getInstence().getOnOffNoti(Common.KEY_ON_OFF_NOTIFY, Boolean.class);
        swOnOff.setChecked(onOff);

        if (swOnOff != null) {
            swOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        SharedPreferenceManager.getInstence().put(Common.KEY_ON_OFF_NOTIFY, true);
                    } else {
                        SharedPreferenceManager.getInstence().put(Common.KEY_ON_OFF_NOTIFY, false);
                    }
                }
            });
        }
    }

    /**
     * Closes the menu only if it is showing, so the category clicks can call it without opening a
     * closed menu.
     */
    public void checkOpenDrawer() {
        if (llFrameMenu.getVisibility() == View.VISIBLE) {
            Utils.slideClose(llFrameMenu);
            drawerClosed = true;
        }
    }

    public void runtimeEnableAutoInit() {

    }

    /**
     * Pops every tracked detail fragment and removes them all in one transaction, so they leave
     * together with one animation. The stack is empty afterwards even if the commit fails, because
     * the pops happen first and any exception is only printed.
     */
    public final void removeDetailNewsFragments() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();

            while (!detailNewsStack.isEmpty()) {
                Fragment detailNews = detailNewsStack.pop();
                if (detailNews != null) {
                    ft.disallowAddToBackStack().setCustomAnimations(R.anim.slide_left, R.anim.slide_right).remove(detailNews);
                }
            }

            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the player view out of whatever layout holds it and does nothing when there is no
     * player, no view or no parent. An Android view can have only one parent, so this must run
     * before the view is added elsewhere.
     */
    public final void detachVideoView() {
        if (mochaPlayer == null) {
            return;
        }

        RelativeLayout videoContainer = mochaPlayer.getTiinVideoView();
        if (videoContainer == null) {
            return;
        }

        ViewParent viewParent = videoContainer.getParent();
        if (viewParent == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) viewParent;
        parent.removeView(videoContainer);
    }

    /**
     * A first press shows a toast and arms backPressedOnce for two seconds, and a second press
     * inside that window finishes every activity in the task and ends the process. For example,
     * presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only show the toast twice.
     */
    public final void handleBackExit() {
        if (!backPressedOnce) {
            Toast.makeText(this, getResources().getString(R.string.backexit), Toast.LENGTH_SHORT).show();
            backPressedOnce = true;

            // The tick interval equals the total time, so onTick does no work and only onFinish,
            // which disarms the flag, matters.
            new CountDownTimer(2000L, 2000L) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    setBackPressedOnce(MainActivity.this, false);
                }
            }.start();
            return;
        }
        finishAffinity();
        System.exit(0);
    }

    /**
     * Must run in onCreate after ButterKnife binding, because the network receiver needs frameMain
     * and every later video method needs mochaPlayer. It fetches the shared player by its key,
     * routes controller callbacks here and adds a listener that follows playback state.
     */
    public final void setupVideoPlayer() {
        mochaPlayer = MochaPlayerUtilV2.getInstance().providePlayerBy("Video");
        if (mochaPlayer.getVideoPlayerView() != null) {
            mochaPlayer.getVideoPlayerView().setEnabled(true);
        }

        if (mochaPlayer.getTiinVideoView() != null) {
            mochaPlayer.getTiinVideoView().setOnControllerListener(this);
        }

        networkChangeReceiver = new NetworkChangeReceiver(this, frameMain);

        mochaPlayer.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onPositionDiscontinuity(int reason) {

            }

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
                // When playback reaches the end, the player is paused and the mini player frame is
                // hidden, so a finished video never stays floating.
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    stopVideo(0);

                    if (frameVideoNext != null) {
                        rootFrameVideo.setVisibility(View.GONE);
                    }
                }

                // isPlaying follows the request to play rather than actual frames, so a player
                // that is buffering with playWhenReady true counts as playing.
                if (!playWhenReady) {
                    isPlaying = false;
                } else {
                    isPlaying = true;
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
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
            public void onSeekProcessed() {

            }
        });
    }

    public int getCurrentVideoPos() {
        return currentVideoPos;
    }

    /**
     * Walks the added fragments from the top down and handles the first known type: main means
     * exit, search, menu, picture or notifications is removed, and a detail fragment also takes
     * the video view and its stack entry with it. Other types are skipped, so the next one below is
     * handled.
     */
    public void goPrevTab() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> fragmentList = fm.getFragments();
            int size = fragmentList.size();

            if (size > 0) {
                for (int i = size - 1; i >= 0; i--) {
                    Fragment fragment = fm.getFragments().get(i);
                    if (fragment != null) {
                        if (fragment instanceof FragmentMain) {
                            handleBackExit();
                            break;
                        } else if (fragment instanceof FragmentSearch || fragment instanceof FragmentNewsMenu || fragment instanceof FragmentDetailPicture || fragment instanceof FragmentNotification) {
                            removeFragment(fragment);
                            break;
                        } else if (fragment instanceof MainDetailNewsFragment) {
                            // The shared player view is taken out before the fragment goes, so it
                            // is not removed along with the fragment's views, and the mini frame
                            // is hidden.
                            if (frameVideoNext != null) {
                                detachVideoView();
                                rootFrameVideo.setVisibility(View.GONE);
                            }

                            // Keeps detailNewsStack matching the fragments that are still added.
                            detailNewsStack.remove(fragment);
                            removeFragment(fragment);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideVideoPlayerMini() {
        if (frameVideoNext != null) {
            rootFrameVideo.setVisibility(View.GONE);
            isShowMiniVideoPlayer = false;
        }
    }

    /**
     * Codes map as 1 main, 2 search, 5 picture, 6 news menu, 7 detail and 8 notifications. Each
     * fragment is added on top of the ones already in frame_main rather than replacing them, which
     * is what lets goPrevTab walk back down through them.
     */
    public void initFragment(int viewCode, Bundle bundle) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        switch (viewCode) {
            case 1:
                fragmentMain = new FragmentMain();
                // fragmentMain is kept because the pager buttons and goPrevTab rely on the main
                // screen staying at the bottom.
                currentFragment = fragmentMain;
                break;

            case 2:
                currentFragment = FragmentSearch.newInstance();

                break;

            case 5:
                currentFragment = FragmentDetailPicture.newInstance(bundle);
                break;

            case 6:
                currentFragment = FragmentNewsMenu.newInstance(bundle);
                break;

            case 7:
                currentFragment = MainDetailNewsFragment.newInstance(bundle);
                // Tracking the new detail fragment here lets onBackDetailNews close all detail
                // screens at once.
                pushDetailNews((MainDetailNewsFragment) currentFragment);
                break;

            case 8:
                currentFragment = FragmentNotification.newInstance();
                break;

            default:
                break;
        }
        // The fragment manager's back stack is not used, and the back key is handled by goPrevTab
        // instead.
        ft.disallowAddToBackStack();
        ft.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        ft.add(R.id.frame_main, currentFragment);
        // Allowing state loss lets this run even after the activity's state has been saved, for
        // instance when a notification arrives, without throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With detail screens open, every one of them is closed in one step; otherwise it falls back
     * to the normal one-screen back step.
     */
    public void onBackDetailNews() {
        if (!detailNewsStack.isEmpty()) {
            removeDetailNewsFragments();
        } else {
            goPrevTab();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only navigates when the menu is closed and exactly INVISIBLE; in any other state
        // the press just closes the menu.
        if (drawerClosed && llFrameMenu.getVisibility() == View.INVISIBLE) {
            goPrevTab();
        } else {
            Utils.slideClose(llFrameMenu);
            drawerClosed = true;
        }
    }

    @OnClick(R.id.mini)
    public void onClickMini() {

    }

    @OnClick(R.id.llVote1)
    public void onClickApplication() {
        UtilsOpenApp.callDeveloperGooglePlay(MainActivity.this);
    }

    @OnClick(R.id.contact)
    public void onClickContact() {
        // A network check comes first, and the page then opens in an in-app browser with
        // JavaScript on and pull-to-refresh off; the info and VIP buttons do the same with their
        // own URLs. Builder failures are printed and swallowed.
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            try {
                new FinestWebView.Builder(this)
                        .titleDefault(getResources().getString(R.string.app_name))
                        .showSwipeRefreshLayout(false)
                        .webViewJavaScriptEnabled(true)
                        .show(CommonURL.URL_CONTACT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.nghiem)
    public void onClickExperiment() {
        // Each category button follows this pattern: check the network, close the menu, put the
        // category id and title into the shared fragmentArgs, and open the menu fragment with code
        // 6. Only the id and the title string change between buttons.
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            checkOpenDrawer();
            fragmentArgs.putInt(Common.INTENT_ID, 93);
            fragmentArgs.putString(Common.INTENT_TITLE, getResources().getString(R.string.NGHIEM));
            initFragment(6, fragmentArgs);
        }
    }

    @OnClick(R.id.phim)
    public void onClickFilm() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            checkOpenDrawer();
            fragmentArgs.putInt(Common.INTENT_ID, 4);
            fragmentArgs.putString(Common.INTENT_TITLE, getResources().getString(R.string.PHIM));
            initFragment(6, fragmentArgs);
        }
    }

    @OnClick(R.id.vui)
    public void onClickFun() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            checkOpenDrawer();
            fragmentArgs.putInt(Common.INTENT_ID, 12);
            fragmentArgs.putString(Common.INTENT_TITLE, getResources().getString(R.string.VUI));
            initFragment(6, fragmentArgs);
        }
    }

    @OnClick(R.id.gen)
    public void onClickGen() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            checkOpenDrawer();
            fragmentArgs.putInt(Common.INTENT_ID, 120);
            fragmentArgs.putString(Common.INTENT_TITLE, getResources().getString(R.string.gen));
            initFragment(6, fragmentArgs);
        }
    }

    @OnClick(R.id.h)
    public void onClickH() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            checkOpenDrawer();
            fragmentArgs.putInt(Common.INTENT_ID, 8);
            fragmentArgs.putString(Common.INTENT_TITLE, getResources().getString(R.string.H));
            initFragment(6, fragmentArgs);
        }
    }

    @OnClick(R.id.info)
    public void onClickInfo() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            try {
                new FinestWebView.Builder(this)
                        .titleDefault(getResources().getString(R.string.app_name))
                        .showSwipeRefreshLayout(false)
                        .webViewJavaScriptEnabled(true)
                        .show(CommonURL.URL_INFO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.dotLife)
    public void onClickLife() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            checkOpenDrawer();
            fragmentArgs.putInt(Common.INTENT_ID, 9);
            fragmentArgs.putString(Common.INTENT_TITLE, getResources().getString(R.string.SONG));
            initFragment(6, fragmentArgs);
        }
    }

    @OnClick(R.id.yeu)
    public void onClickLove() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            checkOpenDrawer();
            fragmentArgs.putInt(Common.INTENT_ID, 11);
            fragmentArgs.putString(Common.INTENT_TITLE, getResources().getString(R.string.YEU));
            initFragment(6, fragmentArgs);
        }
    }

    @OnClick(R.id.nhac)
    public void onClickMusic() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            checkOpenDrawer();
            fragmentArgs.putInt(Common.INTENT_ID, 3);
            fragmentArgs.putString(Common.INTENT_TITLE, getResources().getString(R.string.NHAC));
            initFragment(6, fragmentArgs);
        }
    }

    @OnClick(R.id.imgNews)
    public void onClickNews() {
        // openDrawer toggles the menu, and the main pager then switches to page 0; the video and
        // picture buttons do the same with pages 1 and 2.
        openDrawer();
        fragmentMain.currentViewpager(0);
    }

    @OnClick(R.id.ll_menu_notification)
    public void onClickNotification() {
        // Unlike the category buttons, this opens the notification screen without a network check.
        checkOpenDrawer();
        initFragment(8, null);
    }

    @OnClick(R.id.imgPicture)
    public void onClickPicture() {
        openDrawer();
        fragmentMain.currentViewpager(2);
    }

    @OnClick(R.id.dep)
    public void onClickPretty() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            checkOpenDrawer();
            fragmentArgs.putInt(Common.INTENT_ID, 6);
            fragmentArgs.putString(Common.INTENT_TITLE, getResources().getString(R.string.DEP));
            initFragment(6, fragmentArgs);
        }
    }

    @OnClick(R.id.sao)
    public void onClickStar() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            checkOpenDrawer();
            fragmentArgs.putInt(Common.INTENT_ID, 2);
            fragmentArgs.putString(Common.INTENT_TITLE, getResources().getString(R.string.SAO));
            initFragment(6, fragmentArgs);
        }
    }

    @OnClick(R.id.hoc)
    public void onClickStudy() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            checkOpenDrawer();
            fragmentArgs.putInt(Common.INTENT_ID, 10);
            fragmentArgs.putString(Common.INTENT_TITLE, getResources().getString(R.string.HOC));
            initFragment(6, fragmentArgs);
        }
    }

    @OnClick(R.id.sanh)
    public void onClickTerracotta() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            checkOpenDrawer();
            fragmentArgs.putInt(Common.INTENT_ID, 5);
            fragmentArgs.putString(Common.INTENT_TITLE, getResources().getString(R.string.SANH));
            initFragment(6, fragmentArgs);
        }
    }

    @OnClick(R.id.imgVideo)
    public void onClickVideo() {
        openDrawer();
        fragmentMain.currentViewpager(1);
    }

    @OnClick(R.id.iv_close_video_mini)
    public void onClickVideoMini() {
        // Pauses the player and hides the mini frame, leaving the player prepared.
        stopVideo(0);
    }

    @OnClick(R.id.vip)
    public void onClickVip() {
        if (Utils.checkHasNetWork(MainActivity.this, llFrameMenu)) {
            try {
                new FinestWebView.Builder(this)
                        .titleDefault(getResources().getString(R.string.app_name))
                        .showSwipeRefreshLayout(false)
                        .webViewJavaScriptEnabled(true)
                        .show(CommonURL.URL_VIP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.llVote2)
    public void onClickVoted() {
        UtilsOpenApp.callGooglePlayApp(MainActivity.this);
    }

    @Override
    public void onDestroy() {
        // The player is released and then the receiver created in setupVideoPlayer is
        // unregistered.
        super.onDestroy();
        releaseVideo();
        networkChangeReceiver.unregister();
    }

    /**
     * Called when the full-screen dialog closes, it takes back the controller listener cleared in
     * onUserFullScreen and puts the video back into the detail layout it last played in. If no
     * video has been played, only the listener is restored.
     */
    @Override
    public void onDismiss() {
        if (mochaPlayer.getTiinVideoView() != null) {
            mochaPlayer.getTiinVideoView().setOnControllerListener(this);
        }
        if (detailVideoLayout == null) {
            return;
        }
        attachVideoView(detailVideoLayout);
    }

    /**
     * A null fragment is ignored; otherwise the removal is committed in a transaction of its own
     * with the same animations initFragment uses.
     */
    public void removeFragment(Fragment toDelete) {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (toDelete != null) {
            supportFragmentManager.beginTransaction()
                    .disallowAddToBackStack()
                    .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                    .remove(toDelete)
                    .commit();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Notification intents that arrive while the activity already exists are handled here.
        processNotificationIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles the intent the activity holds on each resume; processNotificationIntent clears
        // its flag after use, so resuming again does not reopen the same item.
        processNotificationIntent(getIntent());
    }

    /**
     * Stops this activity from receiving controller callbacks while the full-screen dialog has the
     * player, then shows the dialog with the current news item and the shared player. The dialog
     * calls back onDismiss when it closes.
     */
    @Override
    public void onUserFullScreen() {
        TiinVideoView tiinVideoView = mochaPlayer.getTiinVideoView();
        if (tiinVideoView != null) {
            mochaPlayer.getTiinVideoView().setOnControllerListener(null);
        }
        FragmentTransaction fragmentTransaction = getFragmentManager() != null ? getSupportFragmentManager().beginTransaction() : null;
        FullPlayerDialogNews fullPlayerFragment = FullPlayerDialogNews.newInstance(currentNews, mochaPlayer);
        fullPlayerFragment.setDismiss(this);
        if (fragmentTransaction != null) {
            fullPlayerFragment.show(fragmentTransaction, "dialog");
        }
    }

    @Override
    public void onControllerHide() {

    }

    @Override
    public void onControllerShow() {

    }

    @Override
    public void onControllerMove(MotionEvent motionEvent) {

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
    public void onUserSmallScreen() {

    }

    /**
     * This is a toggle despite its name: it opens only when the menu is both marked closed and
     * INVISIBLE, and every other state closes it.
     */
    public void openDrawer() {
        if (drawerClosed && llFrameMenu.getVisibility() == View.INVISIBLE) {
            Utils.slideOpen(llFrameMenu);
            drawerClosed = false;
        } else {
            Utils.slideClose(llFrameMenu);
            drawerClosed = true;
        }
    }

    /**
     * Records the position, the item and its video layout, moves the player view into that layout
     * and then starts the item's video. The shutter image is stretched over the player and made
     * opaque with the item's picture, so the picture shows until frames arrive. Assumes the player
     * view exists once the player is set.
     */
    public void playVideo(NewsItemModel newsItem, ChildDetailNewsAdapter.NewsDetailVideoHolder newsDetailVideoHolder, int currentPos) {
        if (mochaPlayer == null) {
            return;
        }
        this.currentVideoPos = currentPos;
        currentNews = newsItem;
        detailVideoLayout = newsDetailVideoHolder.flDetailVideo;
        attachVideoView(detailVideoLayout);

        ImageView shutterView = mochaPlayer.getTiinVideoView().getVideoPlayerView().getShutterView();
        if (shutterView != null) {

            ViewGroup.LayoutParams layoutParams = shutterView.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            shutterView.setLayoutParams(layoutParams);
            shutterView.setAlpha(1f);

            ImageManager.showImageV2(getBaseContext(), newsItem.getImage(), shutterView);
        }
        // The source is prepared before playWhenReady is set, so playback starts as soon as the
        // player is ready.
        mochaPlayer.prepare(newsItem.getVideo());
        mochaPlayer.setPlayWhenReady(true);
        isPlaying = true;
    }

    /**
     * After release the player cannot be used again, so this belongs only at the end of the
     * activity's life.
     */
    public void releaseVideo() {
        mochaPlayer.setPlayWhenReady(false);
        mochaPlayer.release();
    }

    // screen 0 moves the video into the mini player, 1 into the given layout
    public void setVideoStage(FrameLayout targetLayout, int currentPos, int screen) {
        // Asking for the layout that already holds the video does nothing, so repeated scroll
        // callbacks for the same layout cost nothing.
        if (targetLayout != null && videoStage != null && targetLayout.equals(videoStage)) {
            return;
        }
        // The mini player takes the video only while playback is requested and has not ended;
        // otherwise nothing changes and the video stays where it is.
        if (screen == 0 && !(mochaPlayer.getPlayWhenReady() && mochaPlayer.getPlayer().getPlaybackState() != ExoPlayer.STATE_ENDED)) {
            return;
        }

        // The old stage is hidden before the video leaves it, and so is the mini player if it is
        // showing.
        if (videoStage != null && videoStage.getVisibility() == View.VISIBLE) {
            videoStage.setVisibility(View.GONE);
        }

        if (isShowMiniVideoPlayer) {
            hideVideoPlayerMini();
        }

        switch (screen) {
            case 0:
                // In the mini frame the player view is disabled, while case 1 enables it again for
                // the inline layout.
                if (mochaPlayer.getVideoPlayerView() != null) {
                    mochaPlayer.getVideoPlayerView().setEnabled(false);
                }
                rootFrameVideo.setVisibility(View.VISIBLE);
                if (mochaPlayer == null) {
                    return;
                }
                currentVideoPos = currentPos;
                isShowMiniVideoPlayer = true;
                videoStage = frameVideoNext;
                break;

            case 1:
                currentVideoPos = currentPos;
                if (mochaPlayer.getVideoPlayerView() != null) {
                    mochaPlayer.getVideoPlayerView().setEnabled(true);
                }
                videoStage = targetLayout;
                break;

            // Any other screen value only updates the position, so the video is attached again to
            // the stage it already had. For example, screen 0 during playback sets videoStage to
            // frameVideoNext and shows it, and a later screen 1 call with a detail layout hides
            // the mini frame and moves the view there.
            default:
                currentVideoPos = currentPos;
                break;
        }
        if (mochaPlayer != null) {
            // Works for every case because videoStage now names the layout to show, and attaching
            // always detaches first.
            attachVideoView(videoStage);
            videoStage.setVisibility(View.VISIBLE);
        }
    }

    public void stopVideo(int currentPos) {
        // Only a player that has been asked to play is paused, and only then is the mini frame
        // hidden; the player keeps its media, so playback can resume.
        if (mochaPlayer.getPlayWhenReady()) {
            mochaPlayer.setPlayWhenReady(false);
            if (rootFrameVideo.getVisibility() == View.VISIBLE) {
                rootFrameVideo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the notification flag and, when it is set, opens a detail screen for the news model
     * carried in the intent. The model is marked active and passed on under the same key, and the
     * flag is then set to false on the intent so later resumes skip it.
     */
    public final void processNotificationIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        boolean fromNotification = intent.getBooleanExtra(Common.INTENT_CHECK_NOTI, false);

        if (fromNotification) {
            NewsModel data = (NewsModel) intent.getSerializableExtra(Common.INTENT_ID_NOTI);
            data.setIs_active(1);
            Bundle bundle = new Bundle();
            bundle.putSerializable(Common.INTENT_ID_NOTI, data);
            initFragment(7, bundle);
            intent.putExtra(Common.INTENT_CHECK_NOTI, false);
        }

    }

    /**
     * The only place entries are added to the stack; callers push in the same order the fragments
     * are added.
     */
    public final void pushDetailNews(MainDetailNewsFragment detailNews) {
        detailNewsStack.push(detailNews);
    }

    /**
     * Moves the shared player view into the given layout, which must not be null, after removing
     * it from its old parent. Its layout params are forced to match parent either way, so it fills
     * whichever layout receives it.
     */
    public final void attachVideoView(FrameLayout layout) {
        if (mochaPlayer == null) {
            return;
        }

        RelativeLayout videoContainer = mochaPlayer.getTiinVideoView();
        if (videoContainer == null) {
            return;
        }

        detachVideoView();

        if (videoContainer.getLayoutParams() == null) {
            videoContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            videoContainer.setLayoutParams(layoutParams);
        }

        layout.addView(videoContainer);
    }

    /**
     * Static so the timer's anonymous class can reset the flag on a given activity; it returns the
     * value it set.
     */
    public static boolean setBackPressedOnce(MainActivity mainActivity, boolean b) {
        mainActivity.backPressedOnce = b;
        return b;
    }

}
