/*
 * Tests push delivery and device registration against the app's Firebase services, with
 * Robolectric standing in for the Android host. push() fills a data map and passes it to
 * onMessageReceived on a newly created MyFirebaseMessagingService. It then reads back whatever the
 * shadow NotificationManager recorded under id 4001, which is the same number as the mid most
 * tests push. contentIntent() unwraps that notification's PendingIntent. The launch tests hand the
 * result to MainActivity either as its start intent or through newIntent, and then count the
 * article screens. The token tests run MyFirebaseInstanceIDService.onTokenRefresh and poll the
 * test server's device list, since registration finishes asynchronously.
 */
package com.sellania.tiin.ui.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.sellania.tiin.AppTest;
import com.sellania.tiin.TestTiinApplication;
import com.sellania.tiin.data.db.SQLNotification;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.prefs.SharedPreferenceManager;
import com.sellania.tiin.ui.main_activity.MainActivity;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews.MainDetailNewsFragment;
import com.sellania.tiin.utils.common.Common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PushTest extends AppTest {

    /**
     * The application context is shared by the service, the notification database, secure settings
     * and the Wi-Fi manager these tests touch.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Only the shadow of this manager is read, to see what the service posted.
     */
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a data message as Firebase's host does and returns the notification it posted. */
    private Notification push(String mid) {
        // Every push uses the same title, body and type "1"; only mid changes, and the second test
        // shows that a mid containing letters posts nothing.
        Map<String, String> data = new HashMap<>();
        data.put("title", "Mùa hoa phượng nở");
        data.put("body", "Tin ngắn");
        data.put("mid", mid);
        data.put("type", "1");
        // A fresh service is built and created on every call, so nothing carries over in the
        // service object from one push to the next.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data, null));
        // Returns null when nothing was posted under id 4001, and the negative test relies on
        // this.
        return shadowOf(notifications).getNotification(4001);
    }

    private Intent contentIntent() {
        // Fails with a NullPointerException if no notification was posted, so call it only after a
        // successful push.
        return shadowOf(shadowOf(notifications).getNotification(4001).contentIntent).getSavedIntent();
    }

    /** The article screens MainActivity shows, checking each is for news 4001. */
    private int articlesShown() {
        int count = 0;
        // Reads the AppTest activity field, so each test must assign activity before calling this.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainDetailNewsFragment) {
                NewsModel news = (NewsModel) fragment.getArguments().getSerializable(Common.INTENT_ID_NOTI);
                // The check runs inside the count, so an article for any other news fails the test
                // rather than only raising the number.
                assertEquals(4001, news.getId());
                count++;
            }
        }
        return count;
    }

    @Test
    public void pushPostsANotificationThatOpensTheNewsAndStoresIt() {
        Notification shown = push("4001");
        assertEquals("Mùa hoa phượng nở", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tin ngắn", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent open = contentIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra(Common.INTENT_CHECK_NOTI, false));
        assertEquals(4001, ((NewsModel) open.getSerializableExtra(Common.INTENT_ID_NOTI)).getId());
        // Reading the notification database back shows the push was also stored once, with
        // is_active 0.
        List<NewsModel> stored = new SQLNotification(app).getAllNoti();
        assertEquals(1, stored.size());
        assertEquals("Mùa hoa phượng nở", stored.get(0).getTitle());
        assertEquals(0, stored.get(0).getIs_active());
    }

    @Test
    public void noNotificationWithTheSwitchOffOrANonNumericMid() {
        // Runs with the switch still on, so only the non-numeric mid can explain the missing
        // notification.
        assertNull(push("4001a"));
        // From here on the preference is off, and a valid mid must also post nothing.
        SharedPreferenceManager.getInstence().put(Common.KEY_ON_OFF_NOTIFY, false);
        assertNull(push("4001"));
        // A size of zero covers both pushes, and the empty table shows neither one was stored.
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(new SQLNotification(app).getAllNoti().isEmpty());
    }

    @Test
    public void theNotificationOpensItsArticleOnceAtStart() {
        push("4001");
        // The notification's intent becomes the launch intent, and setup drives the activity
        // through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, contentIntent()).setup();
        activity = main.get();
        idleFor(600);
        assertTrue(top() instanceof MainDetailNewsFragment);
        // Pausing and resuming must not handle the same intent a second time; articlesShown() then
        // proves exactly one article screen exists.
        main.pause().resume();
        idleFor(600);
        assertEquals(1, articlesShown());
    }

    @Test
    public void theNotificationOpensItsArticleOnceInARunningApp() {
        // Here the app is already running before the push, and newIntent delivers the tap the way
        // a launched singleTop-style activity receives it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        push("4001");
        main.newIntent(contentIntent());
        idleFor(600);
        assertTrue(top() instanceof MainDetailNewsFragment);
        main.pause().resume();
        idleFor(600);
        assertEquals(1, articlesShown());
    }

    @Test
    public void tokenRefreshStoresTheDeviceIdAndRegistersTheDevice() throws Exception {
        // Sets a known ANDROID_ID so that both the stored UUID and the registered device_id can be
        // compared with it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Earlier tests may have registered devices too, so the new entry is found by its index
        // after the old size.
        int before = TestTiinApplication.server().devices().size();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertEquals("a1b2c3", SharedPreferenceManager.getInstence().get(Common.UUID, String.class));
        waitFor(() -> TestTiinApplication.server().devices().size() == before + 1);
        Map<String, String> device = TestTiinApplication.server().devices().get(before);
        // The device is registered with the current Firebase token as push_id and with "0" for
        // device_type and msisdn.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), device.get("push_id"));
        assertEquals("a1b2c3", device.get("device_id"));
        assertEquals("0", device.get("device_type"));
        assertEquals("0", device.get("msisdn"));
        // Whatever the service stored under KEY_GETMAC is exactly what it sent as wifi_mac.
        assertEquals(SharedPreferenceManager.getInstence().get(Common.KEY_GETMAC, String.class), device.get("wifi_mac"));
    }

    /** With Wi-Fi off no address can be read, so none is kept and Wi-Fi stays off. */
    @Test
    public void tokenRefreshWithWifiOffRegistersWithoutKeepingAnAddress() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched off on the shadow manager before the refresh runs.
        wifi.setWifiEnabled(false);
        int before = TestTiinApplication.server().devices().size();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        waitFor(() -> TestTiinApplication.server().devices().size() == before + 1);
        // The stored address is the empty string rather than absent.
        assertEquals("", SharedPreferenceManager.getInstence().get(Common.KEY_GETMAC, String.class));
        assertFalse(wifi.isWifiEnabled());
    }
}
