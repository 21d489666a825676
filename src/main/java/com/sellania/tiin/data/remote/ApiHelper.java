/*
 * Contract for the remote news API: each method takes ids, paging values or search input and
 * returns an RxJava Observable of the decoded response, while getApiHeader exposes the shared
 * credentials.
 */
package com.sellania.tiin.data.remote;

import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.model.ResponseNews;

import io.reactivex.Observable;

public interface ApiHelper {

    ApiHeader getApiHeader();

    Observable<ResponseNews>  getListNewsObservable(int categoryId, int page, int numrecords);
    Observable<ResponseNews>  getListVideoObservable(int page, int numrecords);
    Observable<ResponseNews>  getListPictureObservable(int page, int numrecords);
    Observable<NewsModel> getNewsDetail(int id);
    Observable<ResponseNews>  getNewsRealted(int id);
    Observable<ResponseNews>  getListDetailVideoObservable(int video_id, int page, int numrecords);
    Observable<ResponseNews>  getListDetailPictureObservable(int article_id);
    Observable<ResponseNews>  getSearchObservable(int page, int numrecords, String keywords);
    /**
     * Overload in which cmd chooses which kind of listing the id refers to; AppApiHelper maps the
     * values.
     */
    Observable<ResponseNews>  getListNewsObservable(int id, int page, int numrecords, int cmd);
    Observable<ResponseNews> getListRelated(int article_id);
}
