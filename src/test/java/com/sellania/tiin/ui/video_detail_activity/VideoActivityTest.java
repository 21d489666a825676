package com.sellania.tiin.ui.video_detail_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.sellania.tiin.AppTest;
import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.ui.adapter.holder.VideoHolder;
import com.sellania.tiin.ui.dialog.ErrorDialog;
import com.sellania.tiin.ui.dialog.FullPlayerDialog;
import com.sellania.tiin.utils.common.Common;
import com.sellania.tiin.utils.wiget.TiinVideoView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The video screen against the local news server, whose video 2012 is the one playable clip. */
public class VideoActivityTest extends AppTest {

    private ActivityController<VideoActivity> screen;
    private VideoActivity video;

    /** Closes the screen, which releases its player, so no load of it runs into the next test. */
    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** Starts the screen as the video tab does and waits for the first page and the autoplay. */
    private void open(Intent intent) throws Exception {
        screen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        video = screen.get();
        waitFor(() -> video.items.size() == 11);
        settle(() -> video.currentHolder != null);
    }

    private void open(int id) throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra(Common.INTENT_POSITION, id));
    }

    /** Like waitFor, but moves the clock on for the play delay and smooth scrolls. */
    private static void settle(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            idleFor(50);
            return condition.call();
        });
    }

    private VideoHolder row(int position) {
        return (VideoHolder) video.recyclerVideo.findViewHolderForAdapterPosition(position);
    }

    private TiinVideoView view() {
        return video.player.getTiinVideoView();
    }

    /** The row's video plays: the shared view sits in its frame and the player has its media. */
    private void assertPlays(int position) {
        NewsModel news = (NewsModel) video.items.get(position);
        assertSame(row(position).getFramePlayer(), view().getParent());
        assertEquals(news.getRawMediaURL(),
                video.player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(video.player.getPlayWhenReady());
    }

    /** A tap, then a frame: dialogs attach their windows and report dismissal on the looper. */
    private static void press(View button) {
        button.performClick();
        idleFor(100);
    }

    /** A finger tap on the view, a third of the way down its middle. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 3f, 0));
        }
    }

    private static boolean dimmed(VideoHolder row) {
        return row.itemView.findViewById(R.id.view_video_dark).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aVideoTabRowOpensTheScreenThatListsTheVideosAndPlaysTheRowInView() throws Exception {
        startMain();
        click(R.id.ll_menu_video);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getCurrentItem() == 1);
        RecyclerView tab = activity.fragmentMain.getChildFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.recycler_view);
        waitFor(() -> ids(tab).size() >= 10);
        tab.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_news_2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ids(tab).get(2).intValue(), intent.getIntExtra(Common.INTENT_POSITION, 0));

        open(intent);
        assertEquals(ids(tab).get(2).longValue(), ((NewsModel) video.items.get(0)).getId());
        assertEquals("SPACE_BOTTOM", video.items.get(10));
        assertPlays(0);
        assertFalse(dimmed(row(0)));
        assertTrue(dimmed(row(1)));
    }

    @Test
    public void scrollingAnotherRowIntoViewMovesPlaybackToIt() throws Exception {
        open(2001);
        assertPlays(0);
        video.recyclerVideo.scrollBy(0, row(0).itemView.getHeight());
        settle(() -> video.currentHolder == row(1));
        assertPlays(1);
        assertTrue(dimmed(row(2)));
    }

    @Test
    public void aVideoThatEndsMovesOnToTheNextRow() throws Exception {
        open(2012);
        settle(() -> video.currentHolder == row(1));
        assertPlays(1);
    }

    /** A top row still mostly on screen keeps playing over a row half shown at the bottom. */
    @Test
    @Config(qualifiers = "h300dp")
    public void aRowPartlyAboveTheTopKeepsPlayingWhileMostOfItShows() throws Exception {
        open(2001);
        video.recyclerVideo.scrollBy(0, 50);
        idleFor(400);
        assertPlays(0);
    }

    /** Scrolling back to the end again repeats no pending request and none after the feed ends. */
    private void scrollToTheEndAgain() {
        video.recyclerVideo.scrollBy(0, -10);
        video.recyclerVideo.scrollBy(0, 100000);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        open(2001);
        video.recyclerVideo.scrollBy(0, 100000);
        scrollToTheEndAgain();
        assertEquals(2, video.page);
        waitFor(() -> video.items.size() == 13);
        assertEquals(2012, ((NewsModel) video.items.get(11)).getId());
        assertEquals("SPACE_BOTTOM", video.items.get(12));

        scrollToTheEndAgain();
        waitFor(() -> video.lastPage);
        scrollToTheEndAgain();
        assertEquals(3, video.page);
    }

    @Test
    public void fullScreenTakesTheVideoAndSmallScreenOrBackGivesItBack() throws Exception {
        open(2001);
        press(view().getVideoControllerView().btnFullScreen);
        FullPlayerDialog dialog = (FullPlayerDialog) ShadowDialog.getLatestDialog();
        assertSame(dialog.frameVideo, view().getParent());

        press(view().getVideoControllerView().btnSmallScreen);
        assertFalse(dialog.isShowing());
        assertPlays(0);

        press(view().getVideoControllerView().btnFullScreen);
        dialog = (FullPlayerDialog) ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        idleFor(100);
        assertFalse(dialog.isShowing());
        assertPlays(0);
    }

    /** Also after the screen was left and came back; a gallery that gives no cursor is no crash. */
    @Test
    public void theReportIconOpensTheErrorDialog() throws Exception {
        open(2001);
        screen.pause().stop();
        screen.restart().resume();
        tap(view());
        idleFor(300);
        tap(view().getIvReport());
        idleFor(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        ErrorDialog dialog = (ErrorDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        shadowOf(video.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.fileLayout.performClick();
        Intent pick = shadowOf(video).getNextStartedActivityForResult().intent;
        shadowOf(video).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.sellania.tiin.test.gallery/images/8")));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void leavingPausesComingBackResumesAndBackCloses() throws Exception {
        open(2001);
        screen.pause().stop();
        assertFalse(video.player.getPlayWhenReady());
        screen.restart().resume();
        assertPlays(0);

        video.findViewById(R.id.iv_back).performClick();
        assertTrue(video.isFinishing());
    }
}
