/*
 * Static string keys, flags and version values shared across the app. Keeping each key in one
 * field lets the code that stores a value and the code that reads it use the same string.
 */
package com.sellania.tiin.utils.common;

public class Common {

    public static String KEY_GETMAC = "wifi_mac";
    public static String CHECK_NOT_NOW = "notnow";
    /**
     * None of these fields is final, so any caller can reassign a flag such as this one and every
     * other reader then sees the new value.
     */
    public static boolean CHECK_NETWORK = false;
    public static String KEY_ON_OFF_NOTIFY = "onoffnoti";
    public static String INTENT_BUNDLE = "bundle";
    public static String INTENT_LIST = "list";
    public static String INTENT_MODEL = "model";
    public static String INTENT_ID = "id";
    public static String INTENT_INDEX = "index";
    public static String INTENT_TITLE = "title";
    public static String INTENT_POSITION = "position";
    public static String INTENT_ID_NOTI = "idnoti";
    public static String INTENT_CHECK_NOTI = "checknoti";
    public static String INTENT_OTHER = "other";
    public static String INTENT_OFF_DETAIL = "offline_detail";
    public static String INTENT_NEWS_CLICK = "click";
    public static boolean CHECK_PICTURE = true;
    public static String INTENT_LINK_HIDDEN = "linkhidden";
    public static String TITLE_LINK_HIDDEN = "linktext";

    /**
     * The numeric code and the dotted name are kept as separate fields, so changing one does not
     * change the other.
     */
    public static int VERSION_CODE = 4007;
    public static String VERSION_NAME = "4.0.7";
    public static String UUID = "uuid_app";

    /**
     * Starts empty and is not final, so it holds whatever a caller last assigned.
     */
    public static String LOAD_NEWS = "";
    public static String TITLE = "";

    public static String NEWS = "news";

}
