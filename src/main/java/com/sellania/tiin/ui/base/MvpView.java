package com.sellania.tiin.ui.base;

/**
 * Marker for the views that presenters drive.
 */
public interface MvpView {
}
