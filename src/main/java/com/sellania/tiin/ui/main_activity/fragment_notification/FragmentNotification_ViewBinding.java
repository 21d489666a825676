/*
 * Connects FragmentNotification's annotated fields and click methods to views in the inflated
 * layout, and undoes this on unbind. The constructor looks up each required view by id, assigns it
 * to the fragment and attaches debouncing click listeners that call onClickBack and onClick.
 * unbind may run only once: it drops the target, nulls the fragment's three view fields and
 * removes both listeners.
 */
package com.sellania.tiin.ui.main_activity.fragment_notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellania.tiin.R;

public class FragmentNotification_ViewBinding implements Unbinder {
  public FragmentNotification target;

  public View backView;

  public View notificationView;

  @UiThread
  public FragmentNotification_ViewBinding(final FragmentNotification target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so onClickBack
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.recyclerNoti = Utils.findRequiredViewAsType(source, R.id.list_noti, "field 'recyclerNoti'", RecyclerView.class);
    // ll_notification gets only a click listener and no field on the fragment. The view is kept
    // here so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.ll_notification, "method 'onClick'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNotification target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivMore = null;
    target.recyclerNoti = null;

    backView.setOnClickListener(null);
    backView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
