/*
 * Presenter contract for the detail screen: fetch an article's detail and its related news, both
 * by integer id.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews;

import com.sellania.tiin.di.PerActivity;
import com.sellania.tiin.ui.base.MvpPresenter;

@PerActivity
public interface ChildDetailNewsMvpPresenter<V extends ChildDetailNewsMvpView> extends MvpPresenter<V> {
    void getDetailNews(int id);

    void getRelatedNews(int id);
}
