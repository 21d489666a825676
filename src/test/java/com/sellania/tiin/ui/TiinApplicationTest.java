/*
 * Checks what TiinApplication sets up at start and how its remote config check sets the version
 * state. remoteConfig writes a temporary properties file and points the tiin.remote_config
 * property at it; checkRemoteConfig resets the AppStateProvider singleton, runs the check, lets
 * the main looper deliver its results and returns the state. tearDown clears the property, so
 * later tests see only the built-in version.
 */
package com.sellania.tiin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellania.tiin.data.prefs.SharedPreferenceManager;
import com.sellania.tiin.ui.provider.AppStateProvider;
import com.sellania.tiin.utils.common.Common;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TiinApplicationTest {

    private TiinApplication app;

    @Before
    public void setUp() {
        app = (TiinApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty("tiin.remote_config");
    }

    /** Points the remote config at a "server" whose values come from a properties file. */
    private void remoteConfig(String versionCode) throws IOException {
        File file = File.createTempFile("remote", ".properties");
        file.deleteOnExit();
        try (Writer out = new FileWriter(file)) {
            // The version code is written as given, so a test can also give one that is not a
            // number.
            out.write("version_code=" + versionCode + "\nversion_name=9.9.9\n");
        }
        System.setProperty("tiin.remote_config", file.getPath());
    }

    private AppStateProvider checkRemoteConfig() {
        // Clearing the singleton first means the state returned shows this check only, not values
        // left by an earlier one.
        AppStateProvider.instance = null;
        app.checkRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();
        return AppStateProvider.getInstance();
    }

    @Test
    public void startBuildsTheComponentAndKeepsTheBuiltInVersionOffline() {
        // Lets startup work posted to the main looper finish before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(app, TiinApplication.self());
        assertNotNull(app.getComponent());
        assertNotNull(app.mDataManager);
        AppStateProvider state = AppStateProvider.getInstance();
        // With no remote config set, the state keeps the built-in version and reports no update.
        assertEquals(Common.VERSION_CODE, state.getVersionCode());
        assertFalse(state.isHasNewVersion());
    }

    @Test
    public void fetchedHigherVersionIsANewVersionUntilStoredAsNotNow() throws IOException {
        // A fetched code of 5000 is taken as a newer version, with the file's version name.
        remoteConfig("5000");
        AppStateProvider state = checkRemoteConfig();
        assertEquals(5000, state.getVersionCode());
        assertEquals("9.9.9", state.getVersionName());
        assertTrue(state.isHasNewVersion());

        // Storing 5000 under CHECK_NOT_NOW makes the next check stop flagging that same version.
        SharedPreferenceManager.getInstence().put(Common.CHECK_NOT_NOW, 5000);
        assertFalse(checkRemoteConfig().isHasNewVersion());
    }

    @Test
    public void badFetchedVersionFallsBackToTheBuiltInOne() throws IOException {
        // A code that is not a number makes the check fall back to the built-in code and name, so
        // the file's 9.9.9 name is not used either.
        remoteConfig("four");
        AppStateProvider state = checkRemoteConfig();
        assertEquals(Common.VERSION_CODE, state.getVersionCode());
        assertEquals(Common.VERSION_NAME, state.getVersionName());
        assertFalse(state.isHasNewVersion());
    }
}
