/*
 * Callbacks through which the presenter delivers a first page, an appended page, a failure and the
 * refresh spinner state.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_video;

import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.MvpView;

public interface VideoMvpView extends MvpView {
    void showError();

    void showList(ResponseNews responseNews);

    void showLoadMoreList(ResponseNews responseNews);

    void showProgress(boolean active);
}
