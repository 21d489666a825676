/*
 * Connects FragmentSearch's eight annotated view fields and four click methods to views in the
 * inflated layout, and reverses this in unbind. The constructor finds each view by id. For each
 * view that also has a click method, it keeps the view in its own field and attaches a debouncing
 * listener that calls onClickBack, onClickExit, onClickVoice or onClickError. unbind clears the
 * target first, nulls all eight fields and removes the four listeners, so it may run only once.
 */
package com.sellania.tiin.ui.main_activity.fragment_search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellania.tiin.R;

public class FragmentSearch_ViewBinding implements Unbinder {
  public FragmentSearch target;

  /**
   * The four view fields keep the clickable views so unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  public View backView;

  public View exitView;

  public View voiceView;

  public View errorView;

  @UiThread
  public FragmentSearch_ViewBinding(final FragmentSearch target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view is not an ImageView. The strings name the field and method in those errors.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so each burst calls
    // onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onClickExit'");
    target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExit();
      }
    });
    target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
    // llSearch is bound without a listener here. FragmentSearch attaches its own click listener to
    // it in setupListeners.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClickVoice'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice();
      }
    });
    target.progressSearch = Utils.findRequiredViewAsType(source, R.id.progress_search, "field 'progressSearch'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClickError'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickError();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSearch target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edtSearch = null;
    target.ivExit = null;
    target.recyclerSearch = null;
    target.llSearch = null;
    target.ivVoice = null;
    target.progressSearch = null;
    target.llError = null;

    // Removing the listeners means the views no longer hold callbacks into the released fragment.
    backView.setOnClickListener(null);
    backView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}
