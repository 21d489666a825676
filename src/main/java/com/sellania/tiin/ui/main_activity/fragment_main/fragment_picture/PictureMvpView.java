/*
 * Callbacks the picture presenter uses to hand over a first page, an appended page, the spinner
 * state and errors.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture;

import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.MvpView;

public interface PictureMvpView extends MvpView {
    void showError();

    void showList(ResponseNews responseNews);

    void showLoadMoreList(ResponseNews responseNews);

    void showProgress(boolean show);
}
