/*
 * Tests the home screen's news, video and photo tabs, which are pages 0 to 2 of one ViewPager and
 * each list their items in a MainAdapter. page() waits until the pager shows the given tab and its
 * list has at least ten rows, then returns the list. The tests check that scrolling to the end
 * loads one more page at a time and that a second scroll during a load does not request another.
 * They also check that endOfData is set after the last page, that a refresh restarts paging, and
 * that the error panel appears offline. The connectivity tests change network state before
 * startMain, because the first load runs at start.
 */
package com.sellania.tiin.ui.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sellania.tiin.AppTest;
import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.ui.adapter.MainAdapter;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_news.NewsFragment;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture.PictureFragment;
import com.sellania.tiin.ui.main_activity.fragment_main.fragment_video.VideoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTabsTest extends AppTest {

    /**
     * Waits first for the pager index and then for ten rows, so the returned list has finished its
     * first page.
     */
    private RecyclerView page(int index) throws Exception {
        final ViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getCurrentItem() == index);
        final RecyclerView list = activity.fragmentMain.getChildFragmentManager().getFragments()
                .get(index).getView().findViewById(R.id.recycler_view);
        waitFor(() -> ids(list).size() >= 10);
        return list;
    }

    private MainAdapter adapter(RecyclerView list) {
        return (MainAdapter) list.getAdapter();
    }

    @Test
    public void newsTabPagesRefreshesAndScrollsBackToTop() throws Exception {
        startMain();
        final RecyclerView list = page(0);
        assertEquals(10, ids(list).size());

        // Two scrolls while one page is loading must fetch only one extra page, so the list stays
        // at 20 once any late answers arrive.
        scrollToEndTwice(list);
        waitFor(() -> ids(list).size() >= 20);
        letLateAnswersArrive();
        assertEquals(20, ids(list).size());

        click(R.id.fab);
        // The floating button brings the list back to its first row.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // The news feed grows 30, 40 and then 43, so the last page has only 3 items and one more
        // scroll sets endOfData.
        for (int size : new int[] {30, 40, 43}) {
            scrollToEnd(list);
            waitFor(() -> ids(list).size() == size);
        }
        scrollToEnd(list);
        waitFor(() -> adapter(list).endOfData);
        NewsFragment news = (NewsFragment) activity.fragmentMain.getChildFragmentManager().getFragments().get(0);
        // A refresh drops back to the first 10 rows and lets paging load a second page again, even
        // after endOfData was reached.
        news.onRefresh();
        waitFor(() -> ids(list).size() == 10);
        scrollToEnd(list);
        waitFor(() -> ids(list).size() == 20);
    }

    @Test
    public void offlineShowsTheErrorPanelAndATapRetries() throws Exception {
        // With the network off at start, the feed cannot load and the error panel shows.
        network(false);
        startMain();
        View panel = activity.findViewById(R.id.ll_error);
        idleFor(100);
        assertEquals(View.VISIBLE, panel.getVisibility());

        network(true);
        // Tapping the error text retries the load; the panel hides and the first page of 10
        // appears.
        click(R.id.tv_error);
        RecyclerView list = page(0);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(10, ids(list).size());
    }

    @Test
    public void aDeviceWithOnlyWifiLoadsTheFeed() throws Exception {
        network(true);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the mobile network entry leaves Wi-Fi as the only connection, and the feed
        // still loads.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        startMain();
        assertEquals(10, ids(page(0)).size());
    }

    @Test
    public void videoAndPhotoTabsAskForOnePageAtATimeAndPageAgainAfterARefresh() throws Exception {
        startMain();
        click(R.id.ll_menu_video);
        RecyclerView videos = page(1);
        VideoFragment video = (VideoFragment) activity.fragmentMain.getChildFragmentManager().getFragments().get(1);
        scrollToEndTwice(videos);
        // After two scrolls only one more page was requested, so page is 2.
        assertEquals(2, video.page);
        // The video list ends at 12 rows, so its second page holds 2 items and the next scroll
        // only sets endOfData.
        waitFor(() -> ids(videos).size() == 12);
        scrollToEnd(videos);
        waitFor(() -> adapter(videos).endOfData);
        video.onRefresh();
        waitFor(() -> ids(videos).size() == 10);
        scrollToEnd(videos);
        waitFor(() -> ids(videos).size() == 12);

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView photos = page(2);
        scrollToEndTwice(photos);
        // The photo tab keeps its own page counter, which also reaches only 2, and its list ends
        // at 13 rows.
        assertEquals(2, ((PictureFragment) activity.fragmentMain.getChildFragmentManager().getFragments().get(2)).currentPage);
        waitFor(() -> ids(photos).size() == 13);
    }

    @Test
    public void videoAndPhotoTabsListTheirEndpoints() throws Exception {
        startMain();
        click(R.id.ll_menu_video);
        for (NewsModel video : ((MainAdapter) page(1).getAdapter()).items) {
            // Rows with id 0 are skipped; every other video row has loai_bai 2, and every photo
            // row further down has type 3.
            assertTrue(video.getId() == 0 || video.getLoai_bai() == 2);
        }
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        for (NewsModel gallery : ((MainAdapter) page(2).getAdapter()).items) {
            assertTrue(gallery.getId() == 0 || gallery.getType() == 3);
        }
    }
}
