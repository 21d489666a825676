/*
 * Stores and reads typed values in the app's private "share_prefs" SharedPreferences file, shared
 * through one lazily created instance. put picks the storage method from the runtime class of the
 * value and falls back to a Gson JSON string for any other object. get and getOnOffNoti must be
 * called with the same class the value was written with, because the requested class alone selects
 * which SharedPreferences getter runs.
 */
package com.sellania.tiin.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellania.tiin.ui.TiinApplication;

public class SharedPreferenceManager {

    public static final String SHARE_NEWS = "news";
    public static final String SHARE_LOVE = "love";
    public static final String SHARE_EXPER = "experiment";
    public static final String SHARE_VIDEO = "video";
    public static final String SHARE_PICTURE = "picture";

    /**
     * Created on the first getInstence call; the constructor is public, but every instance opens
     * the same file, so all of them see the same values.
     */
    public static SharedPreferenceManager instance;
    public SharedPreferences preferences;

    public SharedPreferenceManager() {
        preferences = TiinApplication.self().getSharedPreferences("share_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferenceManager getInstence(){
        if (instance == null)
            instance = new SharedPreferenceManager();
        return instance;
    }

    /**
     * A missing key comes back as the per-type default: "" for String, false for Boolean, and 0
     * for the numeric types. Reading a key as a different primitive type than it was written with,
     * e.g. put(k, 3) then get(k, Long.class), makes SharedPreferences throw ClassCastException.
     */
    public <T> T get(String key, Class<T> type) {
        if (type == String.class)
            return (T) preferences.getString(key, "");
        if (type == Boolean.class)
            return (T) Boolean.valueOf(preferences.getBoolean(key, false));
        if (type == Float.class)
            return (T) Float.valueOf(preferences.getFloat(key, 0));
        if (type == Integer.class)
            return (T) Integer.valueOf(preferences.getInt(key, 0));
        if (type == Long.class)
            return (T) Long.valueOf(preferences.getLong(key, 0));
        return TiinApplication.self().getGson().fromJson(preferences.getString(key, ""), type);
    }

    /**
     * Same as get, except that a missing Boolean key defaults to true, so a switch that was never
     * saved reads as on.
     */
    public <T> T getOnOffNoti(String key, Class<T> type) {
        if (type == Boolean.class)
            return (T) Boolean.valueOf(preferences.getBoolean(key, true));
        return TiinApplication.self().getGson().fromJson(preferences.getString(key, ""), type);
    }


    public <T> void put(String key, T value) {
        SharedPreferences.Editor edit = preferences.edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else {
            // Any other type, such as a model object or a list, is written as Gson JSON and read
            // back through the fromJson branch of get with the matching class.
            edit.putString(key, TiinApplication.self().getGson().toJson(value));
        }

        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after put already sees the new value.
        edit.apply();
    }
}
