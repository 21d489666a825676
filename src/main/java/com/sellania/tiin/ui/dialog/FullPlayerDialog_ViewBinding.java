/*
 * Binds FullPlayerDialog's frameVideo and clears it again. The lookup fails if R.id.frame_video is
 * missing or is not a FrameLayout. unbind clears the field and the target, so a second call
 * throws.
 */
package com.sellania.tiin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellania.tiin.R;

/**
 * Fills frameVideo from the dialog's window; ButterKnife.bind(Dialog) passes the decor view.
 */
public class FullPlayerDialog_ViewBinding implements Unbinder {
  public FullPlayerDialog target;

  @UiThread
  public FullPlayerDialog_ViewBinding(FullPlayerDialog target, View source) {
    this.target = target;

    target.frameVideo = Utils.findRequiredViewAsType(source, R.id.frame_video, "field 'frameVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullPlayerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameVideo = null;
  }
}
