/*
 * Checks the connectivity broadcast against MainActivity's open news lists. The test opens the
 * star screen from the menu and collects the lists of the main screen's first three child
 * fragments plus the star screen's list. Once each list shows 10 rows, it records them and empties
 * the adapters. Losing the network must show the snackbar and leave the lists empty; getting it
 * back must reload each list with the same first page.
 */
package com.sellania.tiin.ui.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sellania.tiin.AppTest;
import com.sellania.tiin.R;
import com.sellania.tiin.ui.adapter.MainAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NetworkChangeReceiverTest extends AppTest {

    /**
     * Connects Wi-Fi, or leaves the radios on with no connection (the shadow forgets every network
     * when the active one is cleared), and sends the broadcast Android sends for the change.
     */
    private static void connectivity(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (on) {
            network(true);
            // The Wi-Fi entry is made active only after network(true) has marked it connected, so
            // the active entry is a connected one.
            shadowOf(manager).setActiveNetworkInfo(manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        } else {
            shadowOf(manager).setActiveNetworkInfo(null);
            // network(false) runs after the active network is cleared, so the disconnected entries
            // it writes are what remains.
            network(false);
        }
        // The broadcast reaches the app's receivers only once the main looper runs.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void losingTheNetworkShowsTheSnackbarAndItsReturnReloadsTheOpenLists() throws Exception {
        startMain();
        click(R.id.iv_menu);
        // 600 ms lets the menu finish opening before its star entry is clicked.
        idleFor(600);
        click(R.id.tv_menu_star);
        idleFor(600);
        final List<RecyclerView> lists = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            lists.add(activity.fragmentMain.getChildFragmentManager().getFragments().get(i)
                    .getView().findViewById(R.id.recycler_view));
        }
        // top() skips Glide's fragments and returns the star screen opened just above.
        lists.add(top().getView().findViewById(R.id.recycler_view));
        waitFor(() -> lists.stream().allMatch(list -> ids(list).size() == 10));
        List<List<Long>> firstPages = new ArrayList<>();
        for (RecyclerView list : lists) {
            firstPages.add(ids(list));
            ((MainAdapter) list.getAdapter()).removeAll();
        }

        connectivity(false);
        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.checknetwork), snackbar.getText().toString());
        // After 100 ms with no network the lists are still empty, so the loss alone loads nothing.
        idleFor(100);
        assertTrue(lists.stream().allMatch(list -> ids(list).isEmpty()));

        connectivity(true);
        // Reconnecting must refill every list with 10 rows, the same ids in the same order as
        // before.
        waitFor(() -> lists.stream().allMatch(list -> ids(list).size() == 10));
        for (int i = 0; i < lists.size(); i++) {
            assertEquals(firstPages.get(i), ids(lists.get(i)));
        }
    }
}
