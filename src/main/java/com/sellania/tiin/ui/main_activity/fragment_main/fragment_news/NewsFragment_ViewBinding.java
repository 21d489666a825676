/*
 * Finds each required view in NewsFragment's layout and assigns it to the fragment's fields. It
 * attaches debouncing click listeners so the error text calls onClickError and the error container
 * calls onClickLL. unbind nulls the fields and removes both listeners, and may run only once.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.sellania.tiin.R;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private NewsFragment target;

  /**
   * Both clickable views are kept here so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View viewTvError;

  private View viewLlError;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type. The string names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onClickError'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    viewTvError = view;
    // The debouncing listener filters rapid repeated taps before onClickError clears the list and
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickError();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClickLL'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    viewLlError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLL();
      }
    });
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind fails here instead of dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivError = null;
    target.tvError = null;
    target.llError = null;
    target.fab = null;

    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewLlError.setOnClickListener(null);
    viewLlError = null;
  }
}
