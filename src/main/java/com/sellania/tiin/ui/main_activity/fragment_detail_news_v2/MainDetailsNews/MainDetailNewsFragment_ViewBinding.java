/*
 * Connects MainDetailNewsFragment's annotated fields to the views of its inflated layout. It also
 * routes clicks on the back, more and root views to onClickBack, onClickMore and onClickFrag. The
 * constructor looks up every view at once. unbind reverses all of it: it clears the fields,
 * removes the three click listeners and drops the target.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.sellania.tiin.R;

public class MainDetailNewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public MainDetailNewsFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  public View ivBackView;

  public View ivMoreView;

  public View fragmentDetailView;

  @UiThread
  public MainDetailNewsFragment_ViewBinding(final MainDetailNewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
    // double tap does not run onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The ...AsType lookups find and cast a view in one step. They are used for views that have no
    // click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", IndefinitePagerIndicator.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClickMore'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.viewPagerDetail = Utils.findRequiredViewAsType(source, R.id.view_detail_news, "field 'viewPagerDetail'", ViewPager.class);
    target.progressDetail = Utils.findRequiredViewAsType(source, R.id.progress_detail_picture, "field 'progressDetail'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fragment_detail_news, "field 'fragmentDetailNews' and method 'onClickFrag'");
    target.fragmentDetailNews = Utils.castView(view, R.id.fragment_detail_news, "field 'fragmentDetailNews'", RelativeLayout.class);
    fragmentDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFrag();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDetailNewsFragment target = this.target;
    // A second unbind, such as a repeated onDestroyView on the same binding, fails here instead of
    // clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.circleIndicator = null;
    target.tvNumber = null;
    target.ivMore = null;
    target.rlTop = null;
    target.viewPagerDetail = null;
    target.progressDetail = null;
    target.fragmentDetailNews = null;

    // Removing the listeners means the views no longer reach the fragment through the anonymous
    // listener objects.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    fragmentDetailView.setOnClickListener(null);
    fragmentDetailView = null;
  }
}
