/*
 * Acts as the app's DataManager by forwarding each news request to the injected ApiHelper and
 * returning the helper's RxJava Observable unchanged. Because DataManager extends ApiHelper,
 * callers can use this one object for every request. Arguments pass through in the same order.
 * Nothing here caches, maps, retries or switches threads, so subscribers choose their schedulers
 * and receive the helper's results and errors directly.
 */
package com.sellania.tiin.data;

import android.content.Context;

import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.data.remote.ApiHeader;
import com.sellania.tiin.data.remote.ApiHelper;
import com.sellania.tiin.di.ApplicationContext;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppDataManager implements DataManager {

    /**
     * Assigned once in the constructor and read by every request method; a null helper would make
     * each of those calls throw NullPointerException.
     */
    public final ApiHelper apiHelper;

    /**
     * Dagger supplies the application Context and the bound ApiHelper here.
     */
    @Inject
    public AppDataManager(@ApplicationContext Context context,
                          ApiHelper apiHelper) {

        this.apiHelper = apiHelper;

    }


    @Override
    public void updateSessionToken(String authenToken) {
    }

    @Override
    public ApiHeader getApiHeader() {
        return apiHelper.getApiHeader();
    }

    @Override
    public Observable<ResponseNews> getListDetailPictureObservable(int id) {
        return apiHelper.getListDetailPictureObservable(id);
    }

    @Override
    public Observable<ResponseNews> getListDetailVideoObservable(int videoId, int page, int numrecords) {
        return apiHelper.getListDetailVideoObservable(videoId, page, numrecords);
    }

    @Override
    public Observable<ResponseNews> getListNewsObservable(int categoryId, int page, int numrecords) {
        return apiHelper.getListNewsObservable(categoryId, page, numrecords);
    }

    @Override
    public Observable<ResponseNews> getListPictureObservable(int page, int numrecords) {
        return apiHelper.getListPictureObservable(page, numrecords);
    }

    @Override
    public Observable<ResponseNews> getListRelated(int id) {
        return apiHelper.getListRelated(id);
    }

    @Override
    public Observable<ResponseNews> getListVideoObservable(int page, int numrecords) {
        return apiHelper.getListVideoObservable(page, numrecords);
    }

    @Override
    public Observable<NewsModel> getNewsDetail(int id) {
        return apiHelper.getNewsDetail(id);
    }

    @Override
    public Observable<ResponseNews> getNewsRealted(int id) {
        return apiHelper.getNewsRealted(id);
    }

    @Override
    public Observable<ResponseNews> getSearchObservable(int page, int numrecords, String keywords) {
        return apiHelper.getSearchObservable(page, numrecords, keywords);
    }

    /**
     * This overload takes cmd after page and numrecords, and cmd picks the endpoint, unlike the
     * three-argument one.
     */
    @Override
    public Observable<ResponseNews> getListNewsObservable(int id, int page, int numrecords, int cmd) {
        return apiHelper.getListNewsObservable(id, page, numrecords, cmd);
    }

}
