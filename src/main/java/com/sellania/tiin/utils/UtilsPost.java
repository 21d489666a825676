/*
 * Cleans phone numbers into a bare national form or a leading-zero form, and reads device
 * identifiers, caching the Wi-Fi address in shared preferences after a successful read.
 */
package com.sellania.tiin.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.sellania.tiin.data.prefs.SharedPreferenceManager;
import com.sellania.tiin.utils.common.Common;

public class UtilsPost {
    /**
     * Strips non-digits, then one prefix, checked as "084", then "84", then "0": "+84 912 345 678"
     * becomes "912345678". Input under three characters, or a result under six digits, gives an
     * empty string.
     */
    public static String normalizePhoneNumber(String phoneNumber) {
        String number = "";
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 3)
            return number;
        number = phoneNumber.replaceAll("[^0-9]", "");
        if (number.startsWith("084"))
            number = number.substring(3);
        else if (number.startsWith("84"))
            number = number.substring(2);
        else if (number.startsWith("0"))
            number = number.substring(1);
        return (number.length() < 6) ? "" : number.trim();
    }

    public static String fixPhoneNumbTo0(String phoneNumber) {
        // Reuses the normalized form so every accepted prefix ends up as a single leading 0, for
        // example "0912345678"; empty stays empty.
        String number = normalizePhoneNumber(phoneNumber);
        if (!TextUtils.isEmpty(number))
            number = "0" + number;
        return number;
    }

    public static String getMac(Context cxt) {
        String macAddress;
        // A stored non-empty value returns at once without touching Wi-Fi. If reading fails, a
        // fixed fallback string is cached instead, so later calls keep returning it.
        String savedMac = SharedPreferenceManager.getInstence().get(Common.KEY_GETMAC, String.class);
        if (!savedMac.equals("")) {
            return savedMac;
        }
        try {
            WifiManager manager = (WifiManager) cxt.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (manager.isWifiEnabled()) {
                WifiInfo wifiInfo = manager.getConnectionInfo();
                macAddress = wifiInfo.getMacAddress();
            } else {
                // With Wi-Fi off the address can't be read yet, so what the info gives is returned
                // uncached and a later call reads it again.
                WifiInfo wifiInfo = manager.getConnectionInfo();
                return wifiInfo.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            macAddress = "com.viettel.tiinnew";
        }
        SharedPreferenceManager.getInstence().put(Common.KEY_GETMAC, macAddress);
        return macAddress;
    }

    public static String getUIID(Context cxt) {
        String androidId = "";
        try {
            // A SecurityException yields an empty string silently; other exceptions are logged and
            // also give an empty string.
            androidId = android.provider.Settings.Secure.getString(cxt.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        } catch (SecurityException ss) {
            // ignored
        } catch (Exception e) {
            Log.e("UtilsPost", "getUIID", e);
        }
        return androidId;
    }
}
