/*
 * Exercises the side menu on the main screen. Each category row must open a FragmentNewsMenu with
 * the right title and category id, and every row it lists must belong to that title. The category
 * list must page until the server runs out and then show the end text, and a refresh must page
 * again from the start. The web-page rows must start the web view or the store. The notification
 * switch must follow the stored preference, and back at home must warn first and exit with status
 * 0 only on a second press within two seconds.
 */
package com.sellania.tiin.ui.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.sellania.tiin.AppTest;
import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.prefs.SharedPreferenceManager;
import com.sellania.tiin.ui.adapter.MainAdapter;
import com.sellania.tiin.ui.main_activity.fragment_main.FragmentMain;
import com.sellania.tiin.ui.main_activity.fragment_news_menu.FragmentNewsMenu;
import com.sellania.tiin.utils.common.Common;
import com.sellania.tiin.utils.common.CommonURL;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SideMenuTest extends AppTest {

    /**
     * ROWS, IDS and TITLES are parallel arrays: index i pairs a menu row with the category id its
     * fragment gets as INTENT_ID and the string it shows as a title, so all three must keep the
     * same order and length.
     */
    private static final int[] ROWS = {R.id.tv_menu_gen, R.id.tv_menu_star, R.id.tv_menu_music,
            R.id.tv_menu_film, R.id.tv_menu_terracotta, R.id.tv_menu_pretty, R.id.tv_menu_h,
            R.id.tv_menu_life, R.id.tv_menu_study, R.id.tv_menu_love, R.id.tv_menu_fun,
            R.id.tv_menu_experiment};
    private static final int[] IDS = {120, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 93};
    private static final int[] TITLES = {R.string.gen, R.string.SAO, R.string.NHAC, R.string.PHIM,
            R.string.SANH, R.string.DEP, R.string.H, R.string.SONG, R.string.HOC, R.string.YEU,
            R.string.VUI, R.string.NGHIEM};

    private void openMenu() {
        click(R.id.iv_menu);
        idleFor(600);
    }

    @Test
    public void menuButtonOpensTheMenuAndBackClosesIt() throws Exception {
        startMain();
        View menu = activity.findViewById(R.id.ll_frame_menu);
        openMenu();
        assertEquals(View.VISIBLE, menu.getVisibility());
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertTrue(top() instanceof FragmentMain);
    }

    @Test
    public void eachCategoryRowListsItsCategoryUnderItsTitle() throws Exception {
        startMain();
        for (int i = 0; i < ROWS.length; i++) {
            openMenu();
            click(ROWS[i]);
            idleFor(600);
            FragmentNewsMenu category = (FragmentNewsMenu) top();
            String title = activity.getString(TITLES[i]);
            assertEquals(title, ((TextView) category.getView().findViewById(R.id.tv_title)).getText().toString());
            assertEquals(IDS[i], category.getArguments().getInt(Common.INTENT_ID));
            final MainAdapter adapter = (MainAdapter) ((RecyclerView) category.getView().findViewById(R.id.recycler_view)).getAdapter();
            final int id = IDS[i];
            // Most categories must load at least one item before their rows are checked; the
            // category with id 8 may return none, so an empty list is also accepted for it.
            waitFor(() -> adapter.getItemCount() > 0 || id == 8);
            for (NewsModel news : adapter.items) {
                // Rows whose id is 0 are exempt; every other row's category must equal the title
                // shown.
                assertTrue(news.getId() == 0 || title.equals(news.getCategory()));
            }
            activity.onBackPressed();
            idleFor(600);
            assertTrue(top() instanceof FragmentMain);
        }
    }

    @Test
    public void categoryListPagesToTheEndText() throws Exception {
        startMain();
        openMenu();
        click(R.id.tv_menu_star);
        idleFor(600);
        final RecyclerView list = top().getView().findViewById(R.id.recycler_view);
        // The first page holds 10 rows and the next one brings the total to 13.
        waitFor(() -> ids(list).size() == 10);
        // Reaching the end again before the next page is due asks for no page after it.
        scrollToEndTwice(list);
        waitFor(() -> ids(list).size() == 13);
        letLateAnswersArrive();
        // Thirteen rows with endOfData still false means the second visit to the end during a
        // pending request asked for no extra page.
        assertFalse(((MainAdapter) list.getAdapter()).endOfData);
        list.scrollBy(0, 100000);
        idleFor(1000);
        waitFor(() -> ((MainAdapter) list.getAdapter()).endOfData);
        list.scrollBy(0, 100000);
        idleFor(100);
        // With endOfData set, the last adapter position holds the footer, whose tv_progress view
        // must show.
        View end = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertEquals(View.VISIBLE, end.findViewById(R.id.tv_progress).getVisibility());

        ((FragmentNewsMenu) top()).onRefresh();
        // A refresh starts over at 10 rows, and paging must then work again.
        waitFor(() -> ids(list).size() == 10);
        scrollToEnd(list);
        waitFor(() -> ids(list).size() == 13);
    }

    @Test
    public void webPageRowsOpenTheWebViewAndStoreRowsTheStore() throws Exception {
        startMain();
        int[] rows = {R.id.ll_menu_vip, R.id.ll_menu_info, R.id.ll_menu_contact};
        String[] urls = {CommonURL.URL_VIP, CommonURL.URL_INFO, CommonURL.URL_CONTACT};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Intent web = shadowOf(activity).getNextStartedActivity();
            // The three web-page rows, in the same order as urls, must each start that web view
            // activity with its own URL in the "finestwebview.url" extra.
            assertEquals("com.thefinestartist.finestwebview.FinestWebViewActivity", web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("finestwebview.url"));
        }
        click(R.id.ll_menu_voted);
        assertEquals("market://details?id=com.sellania.tiin", shadowOf(activity).getNextStartedActivity().getDataString());
        click(R.id.ll_menu_application);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void notificationSwitchStartsFromTheStoredValueAndStoresChanges() throws Exception {
        startMain();
        SharedPreferenceManager prefs = SharedPreferenceManager.getInstence();
        // The stored value is set to false and the activity restarted, so the switch must start
        // unchecked; one click must store true.
        prefs.put(Common.KEY_ON_OFF_NOTIFY, false);
        activity.finish();
        startMain();
        SwitchCompat onOff = activity.findViewById(R.id.swOnOff);
        assertFalse(onOff.isChecked());
        onOff.performClick();
        assertTrue(prefs.getOnOffNoti(Common.KEY_ON_OFF_NOTIFY, Boolean.class));
    }

    @Test
    public void backAtHomeAsksOnceThenASecondPressWithinTwoSecondsExits() throws Exception {
        startMain();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.backexit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 2100 ms lets the two-second window from the first press lapse, so this press only warns
        // again; the next press falls inside the window and exits.
        idleFor(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Starts at -1 so that reading 0 afterwards proves that an exit was requested with status
        // 0.
        final int[] exit = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkExit records the status and throws so the test process keeps running;
        // checkPermission allows everything else so Robolectric is not stopped.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("no exit in a test");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.onBackPressed();
        } finally {
            // The previous manager is restored even if the press throws, so later tests are not
            // affected.
            System.setSecurityManager(previous);
        }
        assertEquals(0, exit[0]);
        assertTrue(activity.isFinishing());
    }
}
