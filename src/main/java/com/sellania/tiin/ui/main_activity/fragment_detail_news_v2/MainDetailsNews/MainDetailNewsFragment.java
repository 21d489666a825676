/*
 * Shows one opened news item as the first page of a swipeable pager, then appends related news
 * pages once the presenter has loaded them. setupViewPager reads the news item from the arguments,
 * builds the adapter with that first page and schedules the load 500 ms later. showProgress(true)
 * then asks the presenter for the related list, and the answer arrives in showList. newsList and
 * the adapter's pages are kept index for index, so the selected position picks the title, the
 * analytics item and the shared news. A null answer triggers up to three more requests.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.MainDetailsNews;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.sellania.tiin.ui.base.BaseFragment;
import com.sellania.tiin.ui.main_activity.MainActivity;
import com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews.ChildDetailNewsFragment;
import com.sellania.tiin.utils.common.Common;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainDetailNewsFragment extends BaseFragment implements MainDetailNewsMvpView, ChildDetailNewsFragment.ChangeTitleListener {
    /**
     * Static reference that newInstance overwrites with the most recently created fragment.
     */
    public static MainDetailNewsFragment currentInstance;
    public MainDetailNewsAdapter adapter;
    public NewsModel newsModel;

    @Inject
    public MainDetailNewsPresenter<MainDetailNewsMvpView> presenter;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.circle_indicator)
    public IndefinitePagerIndicator circleIndicator;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.iv_more)
    public ImageView ivMore;


    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;

    @BindView(R.id.view_detail_news)
    public ViewPager viewPagerDetail;
    @BindView(R.id.progress_detail_picture)
    public ProgressBar progressDetail;
    @BindView(R.id.fragment_detail_news)
    public RelativeLayout fragmentDetailNews;

    public Unbinder unbinder;
    /**
     * Starts at 1 and retries are allowed while it is at most 3. Three null responses in a row
     * raise it to 4, and any later null response is ignored.
     */
    public int retryCount = 1;
    /**
     * Parallel to the adapter's pages: entry i is the news shown on page i. It is only added to
     * alongside adapter.addFragment.
     */
    public List<NewsModel> newsList = new ArrayList<>();

    public Handler handler = new Handler();

    /**
     * Starts at 3 and grows by one on each page selection until it reaches the page count.
     */
    public int pageLimit = 3;
    /**
     * Updated on every page selection and read by shareNews to pick the news to share.
     */
    public int currentPosition = 0;

    public MainDetailNewsFragment() {

    }

    public static MainDetailNewsFragment newInstance(Bundle args) {
        currentInstance = new MainDetailNewsFragment();
        currentInstance.setArguments(args);
        return currentInstance;
    }

    /**
     * Binding comes first because setupViewPager writes to tvTitle and viewPagerDetail. Injection
     * comes before onAttach because presenter is null until then.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        setupViewPager();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDetach();
        // Drops the load that may still be pending from setupViewPager, so it cannot run after the
        // views are unbound on the next line.
        handler.removeCallbacks(showProgressRunnable);
        unbinder.unbind();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        // When the activity is present, it is cast to MainActivity, so this fragment assumes it is
        // hosted there.
        if (getBaseActivity() != null)
            ((MainActivity) getBaseActivity()).onBackDetailNews();
        else
            getBaseActivity().onBackPressed();
    }

    @OnClick(R.id.iv_more)
    public void onClickMore() {

        shareNews();

    }

    @Override
    public void onTitleChange(String title) {

        // Common.TITLE works as a shared one-shot flag: a title is applied only while it reads
        // "change", and the flag is then set to "ok". Later calls do nothing until other code sets
        // it to "change" again.
        if (Common.TITLE.equals("change")) {
            tvTitle.setText(title);
            Common.TITLE = "ok";
        }

    }

    @Override
    public void showList(ResponseNews response) {
        // A non-null response with news appends a page for each unseen related item. A null
        // response means the request failed, and may trigger a retry.
        if (response != null) {
            if (response.getListNews() != null && response.getListNews().size() > 0) {
                for (int i = 0; i < response.getListNews().size(); i++) {
                    NewsModel relatedNews = response.getListNews().get(i);
                    // Without the opened news there is nothing to compare ids against, so the
                    // whole response is dropped, including the notify below.
                    if (newsModel == null) return;

                    {
                        // the opened news is already the first page, and a recreated view's second
                        // load finds the other pages there too
                        if (relatedNews.getId() != newsModel.getId() && !newsList.contains(relatedNews))
                        {
                            ChildDetailNewsFragment fragment = ChildDetailNewsFragment.newsInstance(relatedNews);
                            adapter.addFragment(fragment, "");
                            newsList.add(relatedNews);

                        }
                    }
                }
                // The pager only learns about the pages added above through this call.
                adapter.notifyDataSetChanged();
                circleIndicator.setVisibility(View.VISIBLE);
                circleIndicator.attachToViewPager(viewPagerDetail);
                // Resets the limit to the current pageLimit now that more pages exist.
                viewPagerDetail.setOffscreenPageLimit(pageLimit);
            }

        } else {
            // Example: retryCount moves 1→2, 2→3, 3→4 over three failures, so the first request
            // plus three retries is the most that runs.
            if (retryCount <= 3) {
                retryCount++;

                presenter.getList(((int) newsModel.getId()));
            }
        }
    }

    @Override
    public void showProgress(boolean isProgress) {
        // progressDetail is null after unbind, so a call that arrives once the view is gone does
        // nothing. Only true starts a load; false leaves the view as it is.
        if (progressDetail == null) return;
        if (isProgress) {
            // Posting to the view queues the request on the main thread. It runs after the current
            // work, not inside this call.
            progressDetail.post(new Runnable() {
                @Override
                public void run() {
                    if (newsModel == null) return;
                    presenter.getList(((int) newsModel.getId()));
                }
            });
        }
    }

    /**
     * Posted with a delay by setupViewPager and removed in onDestroyView, so a load is never
     * started for a destroyed view.
     */
    public Runnable showProgressRunnable = new Runnable() {
        @Override
        public void run() {
            showProgress(true);
        }
    };

    /**
     * The adapter field outlives the view. When the view is recreated, the existing adapter and
     * its pages are reused, and newsList is reset only when a new adapter is built, which keeps
     * both in step.
     */
    public final void setupViewPager() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        newsModel = (NewsModel) bundle.getSerializable((Common.INTENT_ID_NOTI));
        if (newsModel != null && !TextUtils.isEmpty(newsModel.getCategory()))
            tvTitle.setText(newsModel.getCategory());

        if (adapter == null && newsModel != null) {
            adapter = new MainDetailNewsAdapter(getChildFragmentManager());
            ChildDetailNewsFragment fragment = ChildDetailNewsFragment.newsInstance(newsModel, this, true);
            adapter.addFragment(fragment, "Home News Detail");
            newsList.clear();
            newsList.add(newsModel);
        }

        // If no news item came in the arguments, the adapter is null here and the pager shows no
        // pages.
        viewPagerDetail.setAdapter(adapter);
        circleIndicator.attachToViewPager(viewPagerDetail);
        // The related-news load starts 500 ms after setup, through showProgressRunnable and
        // showProgress(true).
        handler.postDelayed(showProgressRunnable, 500);
        viewPagerDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (newsList == null) {
                    return;
                }

                currentPosition = position;
                // Relies on newsList matching the adapter index for index.
                tvTitle.setText(newsList.get(position).getCategory());
                ((MainActivity) (getBaseActivity())).stopVideo(1);

                // Only the first non-null page fragment the adapter returns gets onPageChange; the
                // loop then stops.
                for (int i = 0; i < adapter.getCount(); i++) {
                    ChildDetailNewsFragment childFragment = (ChildDetailNewsFragment) adapter.getItem(i);
                    if (childFragment != null) {
                        childFragment.onPageChange();
                        break;
                    }
                }

                // keep more pages alive as the user moves through the list
                if (pageLimit >= 1 && pageLimit < adapter.getCount()) {
                    // Example: with 6 pages, the selections raise the limit 3→4→5→6. At 6 the
                    // condition fails and the limit stays there.
                    pageLimit++;
                    viewPagerDetail.setOffscreenPageLimit(pageLimit);
                }
                if (adapter != null) {
                    // The analytics event is logged by the fragment of the newly selected page,
                    // using the news at the same index.
                    ChildDetailNewsFragment childDetailNewsFragment = (ChildDetailNewsFragment) adapter.getItem(position);
                    if (childDetailNewsFragment != null) {
                        childDetailNewsFragment.logFirebaseAnalytic(newsList.get(position));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shares the news at currentPosition as plain text. A null title or URL is sent as an empty
     * string, so every extra is always present.
     */
    public final void shareNews() {

        if (newsList == null) return;
        NewsModel newsModel = newsList.get(currentPosition);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        if (newsModel.getTitle() != null) {
            share.putExtra(Intent.EXTRA_SUBJECT, (newsModel.getTitle()));
        } else {
            share.putExtra(Intent.EXTRA_SUBJECT, "");
        }
        if (newsModel.getUrl() != null) {
            share.putExtra(Intent.EXTRA_TEXT, (newsModel.getUrl()));
        } else {
            share.putExtra(Intent.EXTRA_TEXT, "");
        }
        if (newsModel.getTitle() != null) {
            share.putExtra(Intent.EXTRA_TITLE, (newsModel.getTitle()));
        } else {
            share.putExtra(Intent.EXTRA_TITLE, "");
        }
        // The chooser lets the user pick the target app, and its heading comes from the chiase
        // string resource.
        startActivity(Intent.createChooser(share, getResources().getString(R.string.chiase)));
    }

    /**
     * Having a click listener makes the root view clickable, so taps on empty areas are consumed
     * here rather than reaching views underneath.
     */
    @OnClick(R.id.fragment_detail_news)
    public void onClickFrag() {
    }
}
