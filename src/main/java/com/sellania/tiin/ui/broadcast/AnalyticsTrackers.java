/*
 * Holds one process-wide AnalyticsTrackers that initialize creates and getInstance returns. Both
 * synchronized methods throw IllegalStateException when called out of order, so initialize must
 * run exactly once before any getInstance call.
 */
package com.sellania.tiin.ui.broadcast;

import android.content.Context;

public class AnalyticsTrackers {

    public static AnalyticsTrackers sInstance;

    public AnalyticsTrackers(Context context) {
        context.getApplicationContext();
    }

    public synchronized static AnalyticsTrackers getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return sInstance;
    }

    public synchronized static void initialize(Context context) {
        if (sInstance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        sInstance = new AnalyticsTrackers(context);
    }

    public enum Target {
        APP,
    }
}
