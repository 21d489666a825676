/*
 * Attach and detach contract a presenter follows around its view.
 */
package com.sellania.tiin.ui.base;

public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();
}
