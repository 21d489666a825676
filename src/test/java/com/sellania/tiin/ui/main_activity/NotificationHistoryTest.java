/*
 * Drives the main screen through its notification history, from the side menu to the detail page
 * and back. Three notifications go straight into the SQLNotification store, not in date order.
 * Opening the menu's notification row must hide the menu and list them newest first, each tinted
 * by its read flag. Tapping one must open its detail page and mark it read both on screen and in
 * the store. Two back presses must then return to the home fragment.
 */
package com.sellania.tiin.ui.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sellania.tiin.AppTest;
import com.sellania.tiin.R;
import com.sellania.tiin.data.db.SQLNotification;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsFragment;
import com.sellania.tiin.ui.main_activity.fragment_main.FragmentMain;
import com.sellania.tiin.ui.main_activity.fragment_notification.FragmentNotification;
import com.sellania.tiin.utils.common.Common;

import org.junit.Test;

public class NotificationHistoryTest extends AppTest {

    /**
     * Builds a stored notification titled "Tin " plus its id, so rows can be matched by title; the
     * read argument goes into is_active, where 0 means unread and 1 read in the assertions below.
     */
    private static NewsModel noti(int id, String datePub, int read) {
        NewsModel news = new NewsModel();
        news.setId(id);
        news.setTitle("Tin " + id);
        news.setDatePub(datePub);
        news.setIs_active(read);
        return news;
    }

    private static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title_noti)).getText().toString();
    }

    /**
     * The row background is expected to be a plain ColorDrawable, so its color can be compared
     * with the app's color resources.
     */
    private static int background(RecyclerView list, int position) {
        return ((ColorDrawable) row(list, position).getBackground()).getColor();
    }

    @Test
    public void theMenuRowListsStoredNotificationsNewestFirstAndATapOpensAndMarksOne() throws Exception {
        startMain();
        SQLNotification database = new SQLNotification(activity);
        // The ids are inserted as 1001, 4001, 2001, but their datePub values rank them 4001, 2001,
        // 1001, so the list order can only come from sorting by date.
        database.addNoti(noti(1001, "1700000100000", 0));
        database.addNoti(noti(4001, "1700000300000", 0));
        database.addNoti(noti(2001, "1700000200000", 1));
        click(R.id.iv_menu);
        idleFor(600);
        click(R.id.ll_menu_notification);
        idleFor(600);
        // Choosing the notification row also closes the menu frame, which is left INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_frame_menu).getVisibility());
        assertTrue(top() instanceof FragmentNotification);
        RecyclerView list = top().getView().findViewById(R.id.list_noti);
        assertEquals("Tin 4001", title(list, 0));
        assertEquals("Tin 2001", title(list, 1));
        assertEquals("Tin 1001", title(list, 2));
        // Pink marks unread rows (is_active 0: 4001 and 1001) and white marks read ones (is_active
        // 1: 2001).
        int pink = activity.getResources().getColor(R.color.colorPinkNoti);
        int white = activity.getResources().getColor(R.color.colorWhite);
        assertEquals(pink, background(list, 0));
        assertEquals(white, background(list, 1));
        assertEquals(pink, background(list, 2));

        // Tapping the newest row must pass that same NewsModel to the detail fragment under
        // INTENT_ID_NOTI, turn its row white and store is_active 1 for id 4001.
        row(list, 0).performClick();
        idleFor(600);
        assertTrue(top() instanceof MainDetailNewsFragment);
        assertEquals(4001, ((NewsModel) top().getArguments().getSerializable(Common.INTENT_ID_NOTI)).getId());
        assertEquals(white, background(list, 0));
        assertEquals(1, database.getAllNoti().stream().filter(n -> n.getId() == 4001).findFirst().get().getIs_active());

        // The first back press leaves the detail page for the notification list, and the second
        // leaves the list for home.
        activity.onBackPressed();
        idleFor(600);
        activity.onBackPressed();
        idleFor(600);
        assertTrue(top() instanceof FragmentMain);
    }
}
