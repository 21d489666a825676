/*
 * Contract the presenter reports to: showList receives the related-news response, or null on
 * failure, and showProgress receives a loading flag.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews;

import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.MvpView;

public interface MainDetailNewsMvpView extends MvpView {
    void showList(ResponseNews response);
    void showProgress(boolean isProgress);
}
