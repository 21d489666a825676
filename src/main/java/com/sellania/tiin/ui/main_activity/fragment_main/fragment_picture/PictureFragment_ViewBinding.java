/*
 * ButterKnife binding for PictureFragment. The constructor looks up each required view in the
 * inflated layout, stores it in the fragment's fields, and wires clicks on tv_error and ll_error
 * to onClickError and onClickLL. unbind reverses this once: it sets the fragment's fields to null
 * and detaches both click listeners, and the two stored view references exist so those listeners
 * can be cleared.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture;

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

public class PictureFragment_ViewBinding implements Unbinder {
    public PictureFragment target;

    public View tvErrorView;
    public View llErrorView;

    @UiThread
    public PictureFragment_ViewBinding(final PictureFragment target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if an id is missing or has the wrong type, and the
        // message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onClickError'");
        target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
        tvErrorView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap
        // calls onClickError once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickError();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClickLL'");
        target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
        llErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLL();
            }
        });
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PictureFragment target = this.target;
        // A second unbind throws because target is already null. target is cleared before the
        // other steps, so this check still holds if a later step fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.ivError = null;
        target.tvError = null;
        target.llError = null;
        target.fab = null;

        tvErrorView.setOnClickListener(null);
        tvErrorView = null;
        llErrorView.setOnClickListener(null);
        llErrorView = null;
    }
}
