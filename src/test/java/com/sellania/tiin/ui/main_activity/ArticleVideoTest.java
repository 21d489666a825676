/*
 * Follows the one video view owned by MainActivity's mochaPlayer as it moves between containers
 * while the article is used. The test reads the view's parent to tell where the video is showing.
 * That parent can be the video block's flDetailVideo frame, the mini player's frame_video_next
 * inside root_frame_video, or the full-screen FullPlayerDialogNews, which is found by the tag
 * "dialog". Both tests open article 1001 and start playback from the play button in row 4.
 */
package com.sellania.tiin.ui.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.sellania.tiin.R;
import com.sellania.tiin.ui.dialog.FullPlayerDialogNews;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsAdapter;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsAdapter.NewsDetailVideoHolder;

import org.junit.Test;

public class ArticleVideoTest extends ArticleScreen {

    /**
     * There is one video view, so its parent alone shows which container is displaying playback.
     */
    private View video() {
        return activity.mochaPlayer.getTiinVideoView();
    }

    @Test
    public void playAttachesTheVideoToItsBlockAndScrollingMovesItToTheMiniPlayerAndBack() throws Exception {
        openArticle();
        NewsDetailVideoHolder block = row(4);
        tap(block.playButton);
        assertSame(block.flDetailVideo, video().getParent());
        // blocks index 3 is the fourth content block, which appears at row 4 because row 0 is the
        // header.
        String url = ((ChildDetailNewsAdapter) rows.getAdapter()).blocks.get(3).getVideo();
        assertTrue(url.endsWith("/static/clip.mp4"));
        assertEquals(url, activity.mochaPlayer.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(activity.mochaPlayer.getPlayWhenReady());

        // Scrolling 2000 pixels takes the block off screen; the video then moves to the mini
        // player frame and the mini player becomes visible.
        rows.scrollBy(0, 2000);
        idleFor(100);
        assertSame(activity.findViewById(R.id.frame_video_next), video().getParent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_frame_video).getVisibility());

        LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
        // Scrolls back 50 pixels at a time and stops as soon as row 4 is the first visible row or
        // one above it is.
        while (layout.findFirstVisibleItemPosition() > 4) {
            rows.scrollBy(0, -50);
        }
        idleFor(100);
        // Once the block is back in view, the video returns to it and the mini player hides again.
        assertSame(((NewsDetailVideoHolder) rows.findViewHolderForAdapterPosition(4)).flDetailVideo, video().getParent());
        assertEquals(View.GONE, activity.findViewById(R.id.root_frame_video).getVisibility());

        rows.scrollBy(0, 2000);
        idleFor(100);
        // Closing the mini player stops playback as well as hiding it.
        click(R.id.iv_close_video_mini);
        assertFalse(activity.mochaPlayer.getPlayWhenReady());
        assertEquals(View.GONE, activity.findViewById(R.id.root_frame_video).getVisibility());
    }

    @Test
    public void fullScreenMovesTheVideoIntoItsDialogAndLeavingPutsItBack() throws Exception {
        openArticle();
        NewsDetailVideoHolder block = row(4);
        tap(block.playButton);
        // The first pass leaves full screen with the small-screen button and the second with the
        // dialog's back; both must remove the dialog and put the video back into the same block.
        for (int leave = 0; leave < 2; leave++) {
            tap(activity.mochaPlayer.getVideoControllerView().getBtnFullScreen());
            FullPlayerDialogNews full = (FullPlayerDialogNews) activity.getSupportFragmentManager().findFragmentByTag("dialog");
            assertTrue(full.getDialog().isShowing());
            assertSame(full.getView(), video().getParent());
            if (leave == 0) {
                tap(activity.mochaPlayer.getVideoControllerView().getBtnSmallScreen());
            } else {
                full.getDialog().onBackPressed();
                idleFor(600);
            }
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
            assertSame(block.flDetailVideo, video().getParent());
        }
    }
}
