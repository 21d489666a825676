/*
 * Callbacks the presenter drives: showList and showNewsRelated receive loaded data or null on
 * failure, and showProgress(false) follows each response.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews;

import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.MvpView;

public interface ChildDetailNewsMvpView extends MvpView {
    void showList(NewsModel newsModel);

    void showProgress(boolean isShow);

    void showNewsRelated(ResponseNews listNews);
}
