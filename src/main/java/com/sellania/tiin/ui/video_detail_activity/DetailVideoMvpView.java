/*
 * Callbacks a video detail screen implements: a first page of videos, further pages, and switching
 * its progress indicator.
 */
package com.sellania.tiin.ui.video_detail_activity;

import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.MvpView;

public interface DetailVideoMvpView extends MvpView {
    void showList(ResponseNews responseNews);

    void showProgress(boolean showProgress);

    void showLoadMoreList(ResponseNews responseNews);
}
