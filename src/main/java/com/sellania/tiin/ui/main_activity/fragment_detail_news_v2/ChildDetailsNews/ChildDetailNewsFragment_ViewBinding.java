/*
 * Binds the fragment's RecyclerView by id when constructed and clears the field again on unbind.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellania.tiin.R;

public class ChildDetailNewsFragment_ViewBinding implements Unbinder {
  private ChildDetailNewsFragment target;

  @UiThread
  public ChildDetailNewsFragment_ViewBinding(ChildDetailNewsFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the view has no such id or it is not a RecyclerView.
    target.recyclerNewsItem = Utils.findRequiredViewAsType(source, R.id.recycler_news_item, "field 'recyclerNewsItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildDetailNewsFragment target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewsItem = null;
  }
}
