package com.sellania.tiin;

import com.sellania.tiin.data.prefs.SharedPreferenceManager;
import com.sellania.tiin.ui.TiinApplication;
import com.sellania.tiin.ui.provider.AppObsevable;
import com.sellania.tiin.ui.provider.AppStateProvider;
import com.sellania.tiin.utils.player.MochaPlayerUtilV2;

import newsserver.NewsServer;

/**
 * The app as the tests run it (robolectric.properties names it): the local news server starts
 * first, once a test run, and the app's settings point at it. Each test is a new process for the
 * app, so the singletons an earlier test left behind are dropped.
 */
public class TestTiinApplication extends TiinApplication {

    private static NewsServer server;

    public static synchronized NewsServer server() {
        if (server == null) {
            server = NewsServer.start(0);
            System.setProperty("tiin.base_url", server.baseUrl());
            System.setProperty("tiin.report_url", server.reportUrl());
        }
        return server;
    }

    @Override
    public void onCreate() {
        SharedPreferenceManager.instance = null;
        AppStateProvider.instance = null;
        AppObsevable.instance = null;
        MochaPlayerUtilV2.instance = null;
        server();
        super.onCreate();
    }
}
