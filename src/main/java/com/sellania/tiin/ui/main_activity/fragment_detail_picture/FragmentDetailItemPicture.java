/*
 * Shows one picture page: a zoomable image, a title and an HTML summary in a bottom sheet, which
 * the user toggles by tapping the image. The news model and title must be set through the setters
 * before the view is created, or the image and texts stay unset. The static Common.CHECK_PICTURE
 * flag decides whether the sheet starts expanded. Each tap rewrites that flag, so pages created
 * later open in the same state. Each tap also posts an ImageClickEvent, which
 * FragmentDetailPicture listens for to slide its top bar.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_picture;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.ui.base.BaseFragment;
import com.sellania.tiin.utils.common.Common;
import com.sellania.tiin.utils.event.ImageClickEvent;
import com.sellania.tiin.utils.image.ImageManager;
import com.sellania.tiin.utils.wiget.LinkTextView;
import com.sellania.tiin.utils.wiget.TouchImageView;

import org.greenrobot.eventbus.EventBus;

public class FragmentDetailItemPicture extends BaseFragment {
  @BindView(R.id.iv_picture)
  public TouchImageView ivPicture;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.tv_content)
  public LinkTextView tvContent;
  public NewsModel newsModel;
  /**
   * Shown as is in tvTitle. It must be set by setTitle before onCreateView.
   */
  public String title;
  /**
   * The summary with its markup stripped. It is computed in onCreateView and reused by the
   * read-more listener.
   */
  public String htmlShapo;
  public Unbinder unbinder;
  //bottom sheet
  public BottomSheetBehavior bottomSheetBehavior;
  /**
   * True while the bottom sheet is expanded. Each image tap passes it to toggleBottom, so a tap
   * collapses an expanded sheet and expands a collapsed one.
   */
  public boolean actionBarVisible = true;
  @SuppressLint("CheckResult")
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_detail_item_picture, container, false);
    unbinder = ButterKnife.bind(this, view);
    getActivityComponent().inject(this);
    if (newsModel != null) {
      ImageManager.showImageHomeV2(getContext(), newsModel.getImage(), ivPicture);
      tvTitle.setText(title);
      // fromHtml resolves tags and entities, and toString drops the styling. For example,
      // "<b>A</b> &amp; B" becomes "A & B".
      htmlShapo = Html.fromHtml(newsModel.getShapo().trim()).toString();
      // This is a static field, so the value 200 applies to every LinkTextView, not only this one.
      LinkTextView.LENGTH_READ_MORE_DEFAULT = 200;
      tvContent.setOnLinkListener(new LinkTextView.OnLinkListener() {
        @Override
        public void onLink(String url, int linkType) {
        }
      });
      // On read more, the full trimmed summary is set as plain text, replacing whatever
      // asyncSetText displayed.
      tvContent.setOnReadMoreListener(new LinkTextView.OnReadMoreListener() {
        @Override
        public void onReadMore() {
          tvContent.setText(htmlShapo.trim());
        }
      });
      // A summary that is empty or only whitespace hides the text view entirely.
      if (TextUtils.isEmpty(htmlShapo.trim())) {
        tvContent.setVisibility(View.GONE);
      } else {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.asyncSetText(htmlShapo.trim(), true);
      }
      tvContent.measure(0, 0);
    }
    View bottomSheet = view.findViewById(R.id.frame_layout_content);
    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
    // True means the sheet was last left expanded. False starts the page collapsed and records
    // that in actionBarVisible, so the first tap expands it.
    if (Common.CHECK_PICTURE) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    } else {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      actionBarVisible = false;
    }
    ivPicture.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleBottom(actionBarVisible);
      }
    });
    return view;
  }

  public void setNewsModel(NewsModel newsModel) {
    this.newsModel = newsModel;
  }
  public void setTitle (String title) {
    this.title = title;
  }

  /**
   * Same mapping as toggleBottom, where true collapses the sheet, but it posts no event and leaves
   * CHECK_PICTURE unchanged.
   */
  public void toggleActionbar(boolean isShow) {
    if (isShow) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      actionBarVisible = false;
    } else {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      actionBarVisible = true;
    }
  }

  /**
   * isShow true means the sheet is showing. This branch collapses the sheet, posts
   * ImageClickEvent(true) and clears CHECK_PICTURE so that later pages start collapsed. False does
   * the reverse.
   */
  public void toggleBottom(boolean isShow) {
    if (isShow) {
      EventBus.getDefault().post(new ImageClickEvent(true));
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      actionBarVisible = false;
      Common.CHECK_PICTURE = false;
    } else {
      EventBus.getDefault().post(new ImageClickEvent(false));
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      actionBarVisible = true;
      Common.CHECK_PICTURE = true;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Every destroyed page view resets the shared flag to true, so any page created afterwards
    // starts expanded.
    Common.CHECK_PICTURE = true;
    unbinder.unbind();
  }
}
