/*
 * Builds each remote endpoint URL by appending a fixed path to one base URL that is chosen once,
 * when the class is initialized.
 */
package com.sellania.tiin.data.remote;

public final class ApiEndPoint {

    public static boolean useTestServer = false;
    /**
     * The system property tiin.base_url overrides the default; otherwise useTestServer picks one
     * of two hosts. Only its value at class initialization counts, since BASE_URL and every
     * constant below are computed then and never recomputed.
     */
    public static final String BASE_URL = System.getProperty("tiin.base_url", useTestServer ? "https://apitest.newsportal.example/PortalAPI/ws/" : "https://api.newsportal.example/PortalAPI/ws/");
    public static final String GET_NEWS = BASE_URL + "news/getArticleOfCategory";
    public static final String GET_NEWS_DETAIL = BASE_URL + "news/getArticleDetail";
    public static final String GET_VIDEO = BASE_URL + "news/getListVideoHomepage";
    public static final String GET_VIDEO_DETAIL = BASE_URL + "news/getVideoDetail";
    public static final String GET_CHUYENDE = BASE_URL + "news/getArticleOfChuyenDe";
    public static final String GET_IMAGE = BASE_URL + "news/getHomepageArticleImage";
    public static final String GET_IMAGE_DETAIL = BASE_URL + "news/getPhotoListOfArticle";
    public static final String GET_SEARCH = BASE_URL + "others/searchDetail";
    public static final String GET_STAR = BASE_URL + "news/getListArticleOfStar";
    public static final String GET_MULTIMEDIA = BASE_URL + "news/GetListArticleOfNewMultimedia";
    /**
     * Resolves to the same path as GET_VIDEO_DETAIL; AppApiHelper requests video details through
     * this constant.
     */
    public static final String GET_VIDEO_TEST = BASE_URL + "news/getVideoDetail";
    public static final String POST_DEVICE = BASE_URL + "others/regDevice";
    public static final String TEST_GET_NEWS_DETAIL = BASE_URL + "news/getArticleFastRead";
    /**
     * This and TEST_GET_NEWS_RELETED resolve to the same siblings path.
     */
    public static final String TEST_GET_NEWS_SAME_ITEM = BASE_URL + "news/getArticleSiblings";
    public static final String TEST_GET_NEWS_RELETED = BASE_URL + "news/getArticleSiblings";

}
