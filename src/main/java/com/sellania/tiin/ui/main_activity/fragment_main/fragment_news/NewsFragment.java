/*
 * Shows a paged news list in a RecyclerView, with pull-to-refresh, a scroll-to-top button and an
 * error panel. Each load starts with showProgress(true), whose posted runnable checks the network,
 * resets page to 1 and asks the presenter for the first page. Scrolling near the end makes
 * PaginationScrollListener queue loadMoreRunnable a second later; it bumps page and asks for the
 * next page. The presenter answers through showList, showLoadMoreList or showError. Refresh, the
 * error text and a restored-network update all clear newsList and the adapter before restarting.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_news;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnykov.fab.FloatingActionButton;
import com.sellania.tiin.R;
import com.sellania.tiin.data.model.CheckNetWork;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.adapter.MainAdapter;
import com.sellania.tiin.ui.base.BaseFragment;
import com.sellania.tiin.ui.main_activity.MainActivity;
import com.sellania.tiin.ui.video_detail_activity.VideoActivity;
import com.sellania.tiin.utils.Utils;
import com.sellania.tiin.utils.common.Common;
import com.sellania.tiin.utils.wiget.PaginationScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.inject.Inject;

public class NewsFragment extends BaseFragment implements NewsMvpView, SwipeRefreshLayout.OnRefreshListener {
    @Inject
    NewsPresenter<NewsMvpView> presenter;
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * categoryId is passed unchanged to the adapter and to every request. Only page varies.
     */
    private int categoryId = 0;
    /**
     * Counts from 1, and loadMoreRunnable increments it before requesting, so the first load-more
     * asks for page 2.
     */
    private int page = 1;
    private MainAdapter adapter;
    /**
     * While true, PaginationScrollListener posts no further load-more. It is cleared in
     * showLoadMoreList when a non-empty page arrives and when a new first page is requested.
     */
    private boolean isLoading = false;
    /**
     * Set only by showList and showLoadMoreList at the 999999999 page bound and never reset. Once
     * true, the pagination listener stops asking for more.
     */
    private boolean isLastPage = false;
    private LinearLayoutManager layoutManager;
    /**
     * Kept in step with the adapter: every addAll and removeAll on one is done on the other. Item
     * clicks index into this list by position.
     */
    private List<NewsModel> newsList = new ArrayList<>();
    /**
     * Used only to delay loadMoreRunnable. onDestroyView removes any pending run.
     */
    private Handler handler = new Handler();
    /**
     * After the first page (page 1), the first run sets page to 2 and requests page 2 with 10
     * items.
     */
    private Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            isLoading = true;
            page++;
            presenter.getLoadMoreList(categoryId, page, 10);
        }
    };

    @OnClick(R.id.ll_error)
    public void onClickLL() {

    }

    public NewsFragment() {
    }

    /**
     * No arguments are set, so categoryId stays 0.
     */
    public static NewsFragment newInstance() {

        return new NewsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: initViews creates the adapter and layout manager that setListeners
        // dereferences.
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        setListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removing the pending load-more stops it from calling the presenter after the view is
        // gone. The item callback is also detached from the adapter.
        super.onDestroyView();
        unbinder.unbind();
        handler.removeCallbacks(loadMoreRunnable);
        adapter.setCallBackClickItem(null);
    }

    private void initViews() {
        // The presenter field is null until injection, so inject must come before onAttach.
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        // The list starts at the top, where the scroll listener keeps the button hidden.
        fab.hide();
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorNewBg),
                getResources().getColor(R.color.colorHintProgress),
                getResources().getColor(R.color.colorNewBg));

        // The request is posted rather than run now, so the adapter set up in the following lines
        // exists before the first page is requested.
        showProgress(true);
        adapter = new MainAdapter(getContext(), categoryId);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        fab.attachToRecyclerView(recyclerView);
    }

    private void setListeners() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                fab.hide();
            }
        });
        // setOnScrollListener and addOnScrollListener fill separate slots, so this listener and
        // the pagination listener both run. When scrolling up, the button shows unless item 0 is
        // fully visible. When scrolling down, it hides.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy <= 0) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        fab.hide();
                    }else{
                        fab.show();
                    }
                } else {
                    fab.hide();
                }
            }

        });
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                // No load-more is queued while offline.
                // Loading from the moment the load is queued, so scrolls during the delay queue no
                // other.
                if (Utils.checkHasNetWork(getContext(), tvError)) {
                    isLoading = true;
                    handler.postDelayed(loadMoreRunnable, 1000);
                }
            }

            @Override
            public int getTotalPageCount() {
                // This constant bound is passed to the pagination listener as the total page
                // count.
                return 999999999;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        adapter.setCallBackClickItem(new MainAdapter.CallBackClickItem() {
            @Override
            public void onClick(int id, int position) {
                // A click does nothing unless checkHasNetWork passes.
                if (Utils.checkHasNetWork(getContext(), tvError)) {
                    if (newsList.size() <= 0) return;
                    NewsModel newsModel = newsList.get(position);
                    // A value of 2 opens VideoActivity with the item's id. Any other value passes
                    // the whole model to the activity's fragment 7.
                    if (newsModel.getLoai_bai() == 2) {
                        Intent intent = new Intent(getContext(), VideoActivity.class);
                        intent.putExtra(Common.INTENT_POSITION, (int) newsModel.getId());
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(Common.INTENT_ID_NOTI, newsModel);
                        ((MainActivity) getBaseActivity()).initFragment(7, bundle);
                    }

                }

            }
        });
    }

    @OnClick(R.id.tv_error)
    public void onClickError() {
        // page is not reset here because the runnable posted by showProgress sets it to 1 before
        // requesting.
        tvError.setVisibility(View.GONE);
        newsList.clear();
        adapter.removeAll();
        showProgress(true);
    }

    @Override
    public void onRefresh() {
        newsList.clear();
        adapter.removeAll();
        page = 1;
        showProgress(true);
    }

    /**
     * Shows both the error text and its container.
     */
    @Override
    public void showError() {
        tvError.setVisibility(View.VISIBLE);
        llError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList(ResponseNews responseNews) {
        // A null response is ignored.
        if (responseNews == null) return;
        adapter.addAll(responseNews.getListNews());
        newsList.addAll(responseNews.getListNews());

        // On a first page, page is 1, so a loading footer is always added to await the next
        // load-more.
        if (page <= 999999999) {
            adapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void showLoadMoreList(ResponseNews infoList) {
        if (infoList == null) return;
        // An empty page leaves isLoading true, so paging stops until showProgress restarts from
        // page 1.
        if (infoList.size() != 0) {
            adapter.removeLoadingFooter();
            isLoading = false;
            adapter.addAll(infoList.getListNews());
            newsList.addAll(infoList.getListNews());
            // When page equals the bound, no footer is added and paging is marked finished.
            if (!(page == 999999999)) {
                adapter.addLoadingFooter();
            } else {
                isLastPage = true;
            }
        } else {
            adapter.endData();
        }
    }

    @Override
    public void showProgress(boolean show) {
        // The view may already be unbound when this is called.
        if (swipeRefreshLayout == null) return;
        if (show)
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (Utils.checkHasNetWork(getContext(), tvError)) {
                        // The posted runnable can run after unbind, when the views are null.
                        if (swipeRefreshLayout == null) return;
                        // A new first page also ends a load-more left unfinished by an empty or
                        // failed page.
                        page = 1;
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(true);
                        llError.setVisibility(View.GONE);
                        presenter.getList(categoryId, page, 10);
                    } else {
                        // Offline, only the error panel is shown, and only if the views are still
                        // bound.
                        if (tvError != null && llError != null) {
                            tvError.setVisibility(View.VISIBLE);
                            llError.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        else swipeRefreshLayout.setRefreshing(false);


    }

    @Override
    public void update(Observable observable, Object o) {
        // Only a CheckNetWork reporting true triggers a reload. Other notifications are ignored.
        if (o instanceof CheckNetWork) {
            if (((CheckNetWork) o).isCheckNetWork()) {
                tvError.setVisibility(View.GONE);
                newsList.clear();
                adapter.removeAll();
                showProgress(true);
            }

        }
    }
}
