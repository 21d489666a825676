/*
 * Finds each view by id in the inflated layout, stores it in the fragment's fields and wires three
 * click listeners to the fragment's handler methods. unbind undoes all of this, and a second
 * unbind call throws.
 */
package com.sellania.tiin.ui.main_activity.fragment_news_menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.sellania.tiin.R;

public class FragmentNewsMenu_ViewBinding implements Unbinder {
  private FragmentNewsMenu target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  private View ivBackView;

  private View tvErrorView;

  private View llMenuNewsView;

  @UiThread
  public FragmentNewsMenu_ViewBinding(final FragmentNewsMenu target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so rapid taps
    // reach onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onClickError'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickError();
      }
    });
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", IndefinitePagerIndicator.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // ll_menu_news only gets a click handler and is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.ll_menu_news, "method 'onClickllM'");
    llMenuNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickllM();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewsMenu target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks detect that its views are gone.
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivError = null;
    target.tvError = null;
    target.llError = null;
    target.circleIndicator = null;
    target.ivMore = null;
    target.fab = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    llMenuNewsView.setOnClickListener(null);
    llMenuNewsView = null;
  }
}
