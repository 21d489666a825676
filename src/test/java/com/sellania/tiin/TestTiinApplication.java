package com.sellania.tiin;

import com.sellania.tiin.ui.TiinApplication;

import newsserver.NewsServer;

/**
 * The app as the tests run it (robolectric.properties names it): the local news server starts
 * first, once a test run, and the app's settings point at it.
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
        server();
        super.onCreate();
    }
}
