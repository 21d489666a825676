package com.sellania.tiin.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

/**
 * Opens the app's pages in the Play Store, and checks the storage permission the error report
 * needs for a screenshot.
 */
public class UtilsOpenApp {

    /** The developer's name in the store, taken from the app's package. */
    public static final String DEVELOPER = "Sellania";

    public static void callGooglePlayApp(Context context) {
        String id = context.getPackageName();
        openStore(context, "market://details?id=" + id, "https://play.google.com/store/apps/details?id=" + id);
    }

    public static void callDeveloperGooglePlay(Context context) {
        openStore(context, "market://search?q=pub:" + DEVELOPER, "https://play.google.com/store/apps/developer?id=" + DEVELOPER);
    }

    public static boolean checkPermissionForReadExtertalStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The store app when there is one, else the store's web page. */
    private static void openStore(Context context, String marketUri, String webUri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
