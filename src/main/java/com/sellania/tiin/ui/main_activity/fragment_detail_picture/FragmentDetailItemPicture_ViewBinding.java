/*
 * Connects FragmentDetailItemPicture's image, title and content fields to views in its layout, and
 * clears them again on unbind. findRequiredViewAsType throws if an id is absent or the view has
 * another type, and its message names the quoted field.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_picture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellania.tiin.R;
import com.sellania.tiin.utils.wiget.LinkTextView;
import com.sellania.tiin.utils.wiget.TouchImageView;

public class FragmentDetailItemPicture_ViewBinding implements Unbinder {
  public FragmentDetailItemPicture target;

  @UiThread
  public FragmentDetailItemPicture_ViewBinding(FragmentDetailItemPicture target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", TouchImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", LinkTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDetailItemPicture target = this.target;
    // A second unbind fails fast because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are nulled.
    this.target = null;

    target.ivPicture = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
