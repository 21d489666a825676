/*
 * Static web addresses for site pages, plus one contact value; all fields are non-final and can be
 * reassigned at runtime.
 */
package com.sellania.tiin.utils.common;

public class CommonURL {

    public static String URL_GENZ = "http://news.example/GenZ.html";

    public static String URL_VIP = "http://m.news.example/vip-news.html";

    public static String URL_CONTACT = "http://m.news.example/contact.html";

    public static String URL_INFO = "http://m.news.example/about.html";

    public static String URL_ABOUT = "http://news.example/about.html";

    /**
     * Holds a mail address, not a web link.
     */
    public static String URL_TIIN = "reader@news.example";
}
