/*
 * Holds app-wide configuration in a lazily created singleton: the API base URL and the latest
 * published version, both read from a Firebase Remote Config once one has been supplied. Call
 * setRemoteConfig before setupBaseUrl or setUpVersion; without a config those leave the current
 * values as they are. setUpVersion then derives hasNewVersion by comparing the remote version code
 * with the built-in one and with the code stored under CHECK_NOT_NOW.
 */
package com.sellania.tiin.ui.provider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sellania.tiin.data.prefs.SharedPreferenceManager;
import com.sellania.tiin.utils.common.Common;

public class AppStateProvider {

    public FirebaseRemoteConfig firebaseRemoteConfig = null;
    /**
     * Stays empty until setupBaseUrl reads it from the remote config or setBaseUrl assigns it.
     */
    public String baseUrl = "";
    /**
     * Starts at the built-in values, so without a remote config the version check compares the app
     * with itself and yields false.
     */
    public int versionCode = Common.VERSION_CODE;
    public String versionName = Common.VERSION_NAME;
    public boolean hasNewVersion = false;
    public static AppStateProvider instance;

    public static AppStateProvider getInstance() {
        if (instance == null) {
            synchronized (AppStateProvider.class) {
                if (instance == null) {
                    instance = new AppStateProvider();
                }
            }
        }

        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }


    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return firebaseRemoteConfig;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    /**
     * Does nothing until setRemoteConfig has supplied a config.
     */
    public void setupBaseUrl() {
        if (firebaseRemoteConfig != null) {
            baseUrl = firebaseRemoteConfig.getString("BASE_URL");
        }
    }

    public void setUpVersion() {

        try {

            if (firebaseRemoteConfig != null) {
                versionCode = Integer.parseInt(firebaseRemoteConfig.getString("version_code"));
                versionName = firebaseRemoteConfig.getString("version_name");
            }

        } catch (Exception e) {
            // A non-numeric version_code lands here and resets both fields to the built-in values,
            // which makes hasNewVersion false below.
            versionCode = Common.VERSION_CODE;
            versionName = Common.VERSION_NAME;
        }

        // Example: built-in code 10, remote 12 and stored code 11 give true; with a stored 12 the
        // result is false.
        if (versionCode > Common.VERSION_CODE && versionCode > SharedPreferenceManager.getInstence().get(Common.CHECK_NOT_NOW, Integer.class)) {
            hasNewVersion = true;
        } else
            hasNewVersion = false;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setRemoteConfig(FirebaseRemoteConfig remoteConfig) {
        this.firebaseRemoteConfig = remoteConfig;
    }
}
