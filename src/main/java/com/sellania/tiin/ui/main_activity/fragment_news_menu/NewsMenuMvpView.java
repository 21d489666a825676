/*
 * Callbacks that the presenter uses to deliver the first page, later pages, the progress state and
 * errors to the view.
 */
package com.sellania.tiin.ui.main_activity.fragment_news_menu;

import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.MvpView;

public interface NewsMenuMvpView extends MvpView {
    void showError();
    void showList(ResponseNews list);

    void showLoadMoreList(ResponseNews list);

    void showProgress(boolean isShow);
}
