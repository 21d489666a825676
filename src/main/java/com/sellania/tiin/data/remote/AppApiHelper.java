/*
 * Implements the news API contract over HTTP GET with Rx2AndroidNetworking. Each method resolves
 * an ApiEndPoint URL, appends its int arguments as string query parameters, and returns an
 * Observable that parses the JSON body into ResponseNews, or into NewsModel for article detail.
 * Listings page with the page and num parameters. The three-argument news listing also reads a
 * device uuid from SharedPreferenceManager, so that store must be usable before it is called. The
 * injected ApiHeader is handed back through getApiHeader.
 */
package com.sellania.tiin.data.remote;

import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.data.prefs.SharedPreferenceManager;
import com.sellania.tiin.utils.common.Common;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Singleton
public class AppApiHelper implements ApiHelper {

    public ApiHeader apiHeader;

    @Inject
    public AppApiHelper(ApiHeader apiHeader) {
        this.apiHeader = apiHeader;
    }

    @Override
    public ApiHeader getApiHeader() {
        return apiHeader;
    }

    @Override
    public Observable<ResponseNews> getListDetailPictureObservable(int article_id) {
        // Sends only article_id, e.g. 42 becomes article_id=42, with no paging parameters.
        return Rx2AndroidNetworking.get(ApiEndPoint.GET_IMAGE_DETAIL)
                .addQueryParameter("article_id", String.valueOf(article_id))
                .build()
                .getObjectObservable(ResponseNews.class);
    }

    @Override
    public Observable<ResponseNews> getListDetailVideoObservable(int video_id, int page, int numrecords) {
        // Uses GET_VIDEO_TEST, which resolves to the video detail path, and pages the results with
        // page and num.
        return Rx2AndroidNetworking.get(ApiEndPoint.GET_VIDEO_TEST)
                .addQueryParameter("video_id", String.valueOf(video_id))
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("num", String.valueOf(numrecords))
                .build()
                .getObjectObservable(ResponseNews.class);
    }

    @Override
    public Observable<ResponseNews> getListNewsObservable(int categoryId, int page, int numrecords) {
        // uuid is read from shared preferences under Common.UUID; if it was never saved, get
        // returns "" and the parameter value is an empty string.
        return Rx2AndroidNetworking.get(ApiEndPoint.GET_NEWS)
                .addQueryParameter("category_id", String.valueOf(categoryId))
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("num", String.valueOf(numrecords))
                .addQueryParameter("uuid", SharedPreferenceManager.getInstence().get(Common.UUID, String.class))
                .build()
                .getObjectObservable(ResponseNews.class);

    }

    @Override
    public Observable<ResponseNews> getListPictureObservable(int page, int numrecords) {
        return Rx2AndroidNetworking.get(ApiEndPoint.GET_IMAGE)
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("num", String.valueOf(numrecords))
                .build()
                .getObjectObservable(ResponseNews.class);
    }

    @Override
    public Observable<ResponseNews> getListRelated(int article_id) {
        // Builds the same request as getNewsRealted: article_id sent to the siblings path.
        return Rx2AndroidNetworking.get(ApiEndPoint.TEST_GET_NEWS_RELETED)
                .addQueryParameter("article_id", String.valueOf(article_id))
                .build()
                .getObjectObservable(ResponseNews.class);
    }

    @Override
    public Observable<ResponseNews> getListVideoObservable(int page, int numrecords) {
        return Rx2AndroidNetworking.get(ApiEndPoint.GET_VIDEO)
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("num", String.valueOf(numrecords))
                .build()
                .getObjectObservable(ResponseNews.class);
    }

    @Override
    public Observable<NewsModel> getNewsDetail(int article_id) {
        // Each detail request builds its own OkHttp client with a 20-second connect timeout; read
        // and write timeouts are not set here and keep OkHttp's defaults.
        final OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        return Rx2AndroidNetworking.get(ApiEndPoint.TEST_GET_NEWS_DETAIL) // test
                .addQueryParameter("article_id", String.valueOf(article_id))
                .setOkHttpClient(okHttpClient)
                .build()
                .getObjectObservable(NewsModel.class);
    }

    @Override
    public Observable<ResponseNews> getNewsRealted(int article_id) {
        return Rx2AndroidNetworking.get(ApiEndPoint.TEST_GET_NEWS_RELETED)
                .addQueryParameter("article_id", String.valueOf(article_id))
                .build()
                .getObjectObservable(ResponseNews.class);
    }

    @Override
    public Observable<ResponseNews> getSearchObservable(int page, int numrecords, String keywords) {
        // The keywords are passed as given; this method does no trimming and no empty check.
        return Rx2AndroidNetworking.get(ApiEndPoint.GET_SEARCH)
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("num", String.valueOf(numrecords))
                .addQueryParameter("keywords", keywords)
                .build()
                .getObjectObservable(ResponseNews.class);
    }

    @Override
    public Observable<ResponseNews> getListNewsObservable(int id, int page, int numrecords, int cmd) {
        // cmd selects the listing: 1 queries GET_CHUYENDE with id as thematic_id, 2 queries
        // GET_STAR with id as star_id, and any other value, e.g. 0 or -1, queries GET_NEWS with id
        // as category_id. Unlike the three-argument overload, that last branch sends no uuid, so
        // (5, 1, 20, 0) gives only category_id=5, page=1 and num=20.
        if (cmd == 1) {
            return Rx2AndroidNetworking.get(ApiEndPoint.GET_CHUYENDE)
                    .addQueryParameter("thematic_id", String.valueOf(id))
                    .addQueryParameter("page", String.valueOf(page))
                    .addQueryParameter("num", String.valueOf(numrecords))
                    .build()
                    .getObjectObservable(ResponseNews.class);
        } else if (cmd == 2) {
            return Rx2AndroidNetworking.get(ApiEndPoint.GET_STAR)
                    .addQueryParameter("star_id", String.valueOf(id))
                    .addQueryParameter("page", String.valueOf(page))
                    .addQueryParameter("num", String.valueOf(numrecords))
                    .build()
                    .getObjectObservable(ResponseNews.class);
        } else
            return Rx2AndroidNetworking.get(ApiEndPoint.GET_NEWS)
                    .addQueryParameter("category_id", String.valueOf(id))
                    .addQueryParameter("page", String.valueOf(page))
                    .addQueryParameter("num", String.valueOf(numrecords))
                    .build()
                    .getObjectObservable(ResponseNews.class);
    }
}
