/*
 * Callbacks the news presenter uses to drive NewsFragment's spinner, error panel, first page and
 * later pages.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_news;

import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.MvpView;

public interface NewsMvpView extends MvpView {

    void showProgress(boolean show);

    void showError();

    void showList(ResponseNews responseNews);

    void showLoadMoreList(ResponseNews newsList);

}
