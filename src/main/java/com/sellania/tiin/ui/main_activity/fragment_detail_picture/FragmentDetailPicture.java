/*
 * Hosts a swipeable gallery of pictures for one news item. onCreateView reads the NewsModel from
 * the arguments, attaches the presenter and calls showProgress(true), which posts a request for
 * the news id. showList then fills a pager adapter with the loaded items. Around the pager sit a
 * page counter, a share button for the current page, and a top bar that slides in and out on each
 * ImageClickEvent. The fragment registers with the default EventBus when its view is created, then
 * unregisters and detaches the presenter when the view is destroyed.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_picture;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.adapter.FragmentDetailPictureAdapter;
import com.sellania.tiin.ui.base.BaseFragment;
import com.sellania.tiin.utils.Utils;
import com.sellania.tiin.utils.common.Common;
import com.sellania.tiin.utils.event.ImageClickEvent;
import com.sellania.tiin.utils.wiget.CustomViewpager;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentDetailPicture extends BaseFragment implements DetailPictureMvpView, View.OnClickListener{
  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.rl_top)
  public RelativeLayout rlTop;
  @BindView(R.id.view_detail_news)
  public CustomViewpager viewpager;
  @BindView(R.id.progress_detail_picture)
  public ProgressBar progressDetailPicture;
  @BindView(R.id.fragment_detail_news)
  public RelativeLayout fragmentDetailNews;
  @BindView(R.id.tv_number)
  public TextView tvNumber;
  @BindView(R.id.iv_more)
  public ImageView ivMore;
  @BindView(R.id.circle_indicator)
  public IndefinitePagerIndicator circleIndicator;
  public NewsModel newsModel;
  /**
   * Size of the last loaded list, used as the counter's denominator.
   */
  public int pageCount = 0;
  /**
   * Index of the selected page, read by share. It stays 0 until a page is selected.
   */
  public int currentPosition = 0;
  /**
   * Offscreen page limit given to the pager. It grows by one on each page selection and is reset
   * to 1 on each ImageClickEvent.
   */
  public int offscreenLimit = 1;
  /**
   * Last isShow value from ImageClickEvent, applied to each newly selected page so that its sheet
   * matches.
   */
  public boolean actionBarShown = false;
  @Inject
  public DetailPicturePresenter<DetailPictureMvpView> presenter;
  public Unbinder unbinder;
  public FragmentDetailPictureAdapter adapter;
  /**
   * Passed by reference to the adapter. showList clears and refills this same instance.
   */
  public ArrayList<NewsModel> newsList = new ArrayList<>();
  public FragmentDetailPicture() {
  }

  /**
   * Callers must put a serializable NewsModel under Common.INTENT_MODEL. Without it,
   * showProgress(true) never shows the bar or makes a request.
   */
  public static FragmentDetailPicture newInstance(Bundle bundle) {
    FragmentDetailPicture fragmentDetailPicture = new FragmentDetailPicture();
    fragmentDetailPicture.setArguments(bundle);
    return fragmentDetailPicture;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_detail_picture, container, false);
    Bundle bundle = getArguments();
    EventBus.getDefault().register(this);
    unbinder = ButterKnife.bind(this, view);
    // Injection must come before presenter.onAttach below, because presenter is null until this
    // call.
    getActivityComponent().inject(this);
    circleIndicator.setVisibility(View.GONE);
    if (bundle != null) {
       newsModel = (NewsModel) bundle.getSerializable(Common.INTENT_MODEL);
    }
    // Attaching before showProgress(true) matters, because the presenter's callbacks reach the
    // view only while it is attached.
    presenter.onAttach(this);
    tvNumber.setVisibility(View.VISIBLE);
    showProgress(true);
    // Installs the page listener before any adapter exists.
    setupPager();
    fragmentDetailNews.setOnClickListener(this);
    return view;
  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // A list that arrives later is dropped instead of reaching the unbound views.
    presenter.onDetach();
    unbinder.unbind();
    // After this call, ImageClickEvent no longer reaches this fragment, whose views are now
    // nulled.
    EventBus.getDefault().unregister(this);
  }
  /**
   * Delivered on the main thread. It slides the top bar to match the page's sheet and remembers
   * the state for pages selected later. It also resets the offscreen limit to 1, so the pager
   * keeps only direct neighbours of the current page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ImageClickEvent event) {
    toggleActionbar(event.isShow());
    actionBarShown = event.isShow();
    offscreenLimit = 1;
    viewpager.setOffscreenPageLimit(offscreenLimit);
  }
  @Override
  public void onResume() {
    super.onResume();
  }

  @OnClick(R.id.iv_back)
  public void onClickBack() {
    getBaseActivity().onBackPressed();
  }
  /**
   * Shares the url of the page at currentPosition through a chooser. A null title or url is sent
   * as an empty string, so all three extras are always present.
   */
  @OnClick(R.id.iv_more)
  public void onClickShare() {
    // Nothing to share before the list arrives, or if the list came back empty.
    if (newsList == null || newsList.isEmpty()) {
      return;
    }
    NewsModel newsModel = newsList.get(currentPosition);
    Intent share = new Intent(Intent.ACTION_SEND);
    share.setType("text/plain");
    share.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    if (newsModel.getTitle() != null) {
      share.putExtra(Intent.EXTRA_SUBJECT, newsModel.getTitle());
    } else {
      share.putExtra(Intent.EXTRA_SUBJECT, "");
    }
    if (newsModel.getUrl() != null) {
      share.putExtra(Intent.EXTRA_TEXT, newsModel.getUrl());
    } else {
      share.putExtra(Intent.EXTRA_TEXT, "");
    }
    if (newsModel.getTitle() != null) {
      share.putExtra(Intent.EXTRA_TITLE, newsModel.getTitle());
    } else {
      share.putExtra(Intent.EXTRA_TITLE, "");
    }
    startActivity(Intent.createChooser(share, getResources().getString(R.string.chiase)));
  }
  @SuppressLint("SetTextI18n")
  @Override
  public void showList(ResponseNews responseNews) {
    // The presenter still hides the progress bar after this early return.
    if (responseNews == null) {
      return;
    }
    // A second response, for a recreated view, replaces the list, and the adapter is rebuilt each
    // time. An empty list shows "1/0". newsModel is non-null here because the request needs it.
    newsList.clear();
    newsList.addAll(responseNews.getListNews());
    pageCount = newsList.size();
    // The counter starts at page 1, e.g. "1/5" for five items.
    tvNumber.setText("1/" + pageCount);
    adapter = new FragmentDetailPictureAdapter(getChildFragmentManager(), getContext(),
        newsList, newsModel.getTitle());
    viewpager.setAdapter(adapter);
    // Reapplies the current limit to the pager that now holds the new adapter.
    viewpager.setOffscreenPageLimit(offscreenLimit);
  }

  @Override
  public void showProgress(boolean openProgress) {
    // Returns early once the views have been unbound and this field is null.
    if (progressDetailPicture == null) {
      return;
    }
    if (openProgress) {
      // Posting defers the request until the view's queued message runs, after onCreateView has
      // returned. The bar is shown and the request is made only if a news model was passed.
      progressDetailPicture.post(new Runnable() {
        @Override
        public void run() {
          if (newsModel == null) {
            return;
          }
          progressDetailPicture.setVisibility(View.VISIBLE);
          // The id is narrowed to int to match getList's parameter.
          presenter.getList((int) newsModel.getId());
        }
      });
    } else {
      progressDetailPicture.setVisibility(View.GONE);
    }
  }
  /**
   * True slides the top bar up and false slides it down. The mapping mirrors the isShow value
   * carried by ImageClickEvent.
   */
  @SuppressLint("ResourceAsColor")
  public final void toggleActionbar(boolean isShow) {
    if (isShow) {
      Utils.slideUp(rlTop);
    } else {
      Utils.slideDown(rlTop);
    }
  }

  /**
   * Sets the fixed title and adds the page listener once per created view. onPageSelected runs
   * only once the pager has an adapter, which showList sets.
   */
  public final void setupPager() {
    tvTitle.setText(getResources().getString(R.string.anh));
    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }
      @SuppressLint("SetTextI18n")
      @Override
      public void onPageSelected(int position) {
        // keep more pages alive as the user pages through, up to the list size
        offscreenLimit++;
        currentPosition = position;
        // The counter is 1-based: position 2 of 5 items shows "3/5".
        tvNumber.setText((position+1) + "/" + pageCount);
        // Brings the newly selected page's sheet in line with the last ImageClickEvent.
        adapter.getItemDetailReader(position)
            .toggleActionbar(actionBarShown);
        // The limit applied to the pager stops at size minus one, though the counter keeps rising.
        // For example, with 4 items it stops at 3, which keeps every page alive from any position.
        if (offscreenLimit <= newsList.size() - 1) {
          viewpager.setOffscreenPageLimit(offscreenLimit);
        }
      }
      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }
  @Override
  public void onClick(View v) {

  }
}
