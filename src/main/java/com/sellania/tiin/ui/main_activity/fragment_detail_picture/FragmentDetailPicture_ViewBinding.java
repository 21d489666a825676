/*
 * Binds FragmentDetailPicture's nine view fields to its layout, and wires the back and more
 * buttons to onClickBack and onClickShare. Those two views are also kept in fields here, so unbind
 * can remove their click listeners after nulling the fragment's fields. Every lookup is required:
 * a missing id or a mismatched type throws, and the message names the field and, where one is
 * bound, the method.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_picture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.sellania.tiin.utils.wiget.CustomViewpager;

public class FragmentDetailPicture_ViewBinding implements Unbinder {
  public FragmentDetailPicture target;

  /**
   * Kept only so that unbind can detach this view's listener after the fragment's ivBack field is
   * nulled.
   */
  public View ivBackView;

  public View ivMoreView;

  @UiThread
  public FragmentDetailPicture_ViewBinding(final FragmentDetailPicture target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click before clicks
    // are re-enabled on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_detail_news, "field 'viewpager'", CustomViewpager.class);
    target.progressDetailPicture = Utils.findRequiredViewAsType(source, R.id.progress_detail_picture, "field 'progressDetailPicture'", ProgressBar.class);
    target.fragmentDetailNews = Utils.findRequiredViewAsType(source, R.id.fragment_detail_news, "field 'fragmentDetailNews'", RelativeLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClickShare'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", IndefinitePagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDetailPicture target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.viewpager = null;
    target.progressDetailPicture = null;
    target.fragmentDetailNews = null;
    target.tvNumber = null;
    target.ivMore = null;
    target.circleIndicator = null;

    // Both listeners hold the fragment through the captured target, so removing them drops that
    // reference from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
