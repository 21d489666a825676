/*
 * Opens photo galleries from the photos tab or from search and checks the album screen. openRow
 * waits until the server's list shows the wanted id, taps that row and keeps the resulting
 * FragmentDetailPicture in album, then waits for the album's adapter. The helpers then read that
 * fragment's views and pages: view looks up views inside it, counter reads the "n/total" label,
 * and page jumps the pager to a page and returns that page's fragment. The tests cover the
 * counter, the caption cut, hiding the top bar, sharing, back, and a gallery with no photos.
 */
package com.sellania.tiin.ui.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellania.tiin.AppTest;
import com.sellania.tiin.R;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.FragmentDetailItemPicture;
import com.sellania.tiin.ui.main_activity.fragment_detail_picture.FragmentDetailPicture;
import com.sellania.tiin.ui.main_activity.fragment_main.FragmentMain;

import org.junit.Test;

public class PhotoAlbumTest extends AppTest {

    /**
     * Set by openRow to the fragment on top after the tap; every helper below reads it, so openRow
     * must run first.
     */
    private FragmentDetailPicture album;

    /** Taps the row of `list` showing `id` and waits for the album's list from the server. */
    private void openRow(RecyclerView list, long id) throws Exception {
        // The row's adapter position is found from the id, so the test does not depend on where
        // the server puts the gallery in the list.
        waitFor(() -> ids(list).contains(id));
        list.findViewHolderForAdapterPosition(ids(list).indexOf(id)).itemView.performClick();
        idleFor(600);
        album = (FragmentDetailPicture) top();
        // A null adapter means the album's photo list has not arrived yet; pages and counts are
        // only valid after this.
        waitFor(() -> album.adapter != null);
    }

    /** Gallery 3001 (4 photos) from the photos tab. */
    private void openGallery() throws Exception {
        startMain();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        idleFor(600);
        // Child fragment 2 is the photos tab that the pager was just moved to; its list holds
        // gallery 3001.
        openRow(activity.fragmentMain.getChildFragmentManager().getFragments().get(2).getView()
                .findViewById(R.id.recycler_view), 3001);
    }

    private View view(int id) {
        return album.getView().findViewById(id);
    }

    private void tap(View view) {
        view.performClick();
        idleFor(100);
    }

    private String counter() {
        return ((TextView) view(R.id.tv_number)).getText().toString();
    }

    private FragmentDetailItemPicture page(int position) {
        // The move is made without smooth scrolling, so the new page is current at once and a
        // short idle lets its fragment be created before the adapter is asked for it.
        album.viewpager.setCurrentItem(position, false);
        idleFor(100);
        return album.adapter.getItemDetailReader(position);
    }

    @Test
    public void aPhotosTabRowOpensItsPhotosWithACounterThatFollowsSwipes() throws Exception {
        openGallery();
        // The counter is 1-based: position 0 shows "1/4", and page(2) below shows "3/4".
        assertEquals("1/4", counter());
        assertEquals(4, album.viewpager.getAdapter().getCount());
        assertEquals("Khung hình số 1.", page(0).tvContent.getText().toString());
        page(2);
        assertEquals("3/4", counter());
    }

    @Test
    public void aLongCaptionIsCutWithReadMoreWhichShowsItWhole() throws Exception {
        openGallery();
        String whole = album.newsList.get(3).getShapo();
        TextView caption = page(3).tvContent;
        Spanned cut = (Spanned) caption.getText();
        // Photo 3's caption is longer than 200 characters, so only its first 200 are shown,
        // followed by "... Xem thêm".
        assertEquals(whole.substring(0, 200) + "... Xem thêm", cut.toString());

        // The first ClickableSpan is the read-more link; clicking it must replace the cut text
        // with the whole caption.
        cut.getSpans(0, cut.length(), ClickableSpan.class)[0].onClick(caption);
        assertEquals(whole, caption.getText().toString());
    }

    @Test
    public void tappingThePhotoHidesTheTopBarAndTappingAgainShowsIt() throws Exception {
        openGallery();
        View photo = page(0).ivPicture;
        View bar = view(R.id.rl_top);
        singleTap(photo);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        singleTap(photo);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    /**
     * Sends a down and an up 50 ms apart at the same point, which makes a single tap, then moves
     * the clock on so that any delayed tap handling runs before the bar is checked.
     */
    private static void singleTap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(600);
    }

    @Test
    public void shareOffersTheCurrentPhotoAndBackClosesTheAlbum() throws Exception {
        openGallery();
        page(1);
        tap(view(R.id.iv_more));
        // The more button must start a chooser that wraps an ACTION_SEND carrying the gallery's
        // title as the subject and its link as the text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Ảnh: Sắc màu phố đi bộ cuối tuần", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://tiin.example/a/3001", share.getStringExtra(Intent.EXTRA_TEXT));

        tap(view(R.id.iv_back));
        idleFor(600);
        assertTrue(top() instanceof FragmentMain);
    }

    @Test
    public void aGalleryWithNoPhotosSharesNothing() throws Exception {
        startMain();
        click(R.id.search_view);
        idleFor(600);
        ((EditText) activity.findViewById(R.id.edt_search)).setText("sap ra mat");
        idleFor(600);
        openRow(activity.findViewById(R.id.recycler_search), 3013);
        // Search is the way in to gallery 3013, whose photo list is empty. With zero pages the
        // more button must start no activity at all.
        assertEquals(0, album.viewpager.getAdapter().getCount());
        tap(view(R.id.iv_more));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
