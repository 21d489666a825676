/*
 * Finds the fragment's views by id in the inflated layout and assigns them to its fields. Clicks
 * on tv_error go to onClickError and clicks on ll_error go to onClickLL. The fragment keeps this
 * Unbinder and calls unbind in onDestroyView, which nulls those fields and detaches the click
 * listeners.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_video;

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

public class VideoFragment_ViewBinding implements Unbinder {
  public VideoFragment target;

  public View tvErrorView;

  public View llErrorView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field named in the message when the id is missing or of
    // the wrong type, rather than leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onClickError'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    tvErrorView = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // retries only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickError();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClickLL'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLL();
      }
    });
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivError = null;
    target.tvError = null;
    target.llError = null;
    target.fab = null;

    // The clickable views were kept in fields so their listeners, which reference the fragment,
    // can be removed here.
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
