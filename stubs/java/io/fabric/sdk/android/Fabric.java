/* Stand-in for Fabric (the host of Crashlytics, Google's crash reporting, not rebuilt): it starts no kit. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
