/*
 * Finds each required view in the inflated layout and stores it in FragmentMain's fields. It also
 * wires the menu and search icons to onClickOpenMenu and onClickSearch through debouncing click
 * listeners. unbind undoes all of this and may run only once.
 */
package com.sellania.tiin.ui.main_activity.fragment_main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellania.tiin.R;

public class FragmentMain_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private FragmentMain target;

  /**
   * Kept separately from the fragment's fields so unbind can still detach the click listener after
   * those fields are nulled.
   */
  private View viewIvMenu;

  private View viewSearchView;

  @UiThread
  public FragmentMain_ViewBinding(final FragmentMain target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClickOpenMenu'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    viewIvMenu = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'onClickSearch'");
    target.searchView = Utils.castView(view, R.id.search_view, "field 'searchView'", ImageView.class);
    viewSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMain target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenu = null;
    target.searchView = null;
    target.llTop = null;
    target.tablayout = null;
    target.viewpager = null;

    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewSearchView.setOnClickListener(null);
    viewSearchView = null;
  }
}
