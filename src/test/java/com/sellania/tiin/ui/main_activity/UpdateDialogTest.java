/*
 * Checks the update dialog shown when remote config offers a newer version code. fetchVersion
 * writes the offered code to a temporary properties file, points the tiin.remote_config system
 * property at it and runs the application's config check, all before the main screen starts.
 * Update must open the store page, and never must open nothing. Both buttons store the offered
 * code under CHECK_NOT_NOW, and once that code is stored it is not offered again.
 */
package com.sellania.tiin.ui.main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.sellania.tiin.AppTest;
import com.sellania.tiin.data.prefs.SharedPreferenceManager;
import com.sellania.tiin.ui.TiinApplication;
import com.sellania.tiin.utils.common.Common;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UpdateDialogTest extends AppTest {

    @After
    public void clearRemoteConfig() {
        // Runs after each test, so a later test does not pick up the config file left by this one.
        System.clearProperty("tiin.remote_config");
    }

    /** The remote config "server" offers this version code and the app fetches it. */
    private static void fetchVersion(int code) throws Exception {
        // Each call writes a new file, which is removed when the JVM exits, and then points the
        // property at it.
        File file = File.createTempFile("remote", ".properties");
        file.deleteOnExit();
        try (Writer out = new FileWriter(file)) {
            out.write("version_code=" + code + "\nversion_name=9.9.9\n");
        }
        System.setProperty("tiin.remote_config", file.getPath());
        ((TiinApplication) RuntimeEnvironment.getApplication()).checkRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog startWithUpdateDialog() throws Exception {
        // VERSION_CODE + 1 is newer than the installed code, so the dialog must be showing once
        // the main screen starts.
        fetchVersion(Common.VERSION_CODE + 1);
        startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void updateOpensTheStorePageAndStoresTheCode() throws Exception {
        AlertDialog dialog = startWithUpdateDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.sellania.tiin", shadowOf(activity).getNextStartedActivity().getDataString());
        // The stored value is the offered code, 1 above VERSION_CODE, and not the installed one.
        assertEquals(Common.VERSION_CODE + 1, (int) SharedPreferenceManager.getInstence().get(Common.CHECK_NOT_NOW, Integer.class));
    }

    @Test
    public void neverOnlyStoresTheCodeAndTheSameCodeIsNotOfferedAgain() throws Exception {
        AlertDialog dialog = startWithUpdateDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Common.VERSION_CODE + 1, (int) SharedPreferenceManager.getInstence().get(Common.CHECK_NOT_NOW, Integer.class));

        fetchVersion(Common.VERSION_CODE + 1);
        activity.finish();
        startMain();
        // Only the first dialog has been shown: offering the same code again after a restart shows
        // no second one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
