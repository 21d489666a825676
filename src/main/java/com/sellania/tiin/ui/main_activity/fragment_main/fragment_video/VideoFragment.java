/*
 * Shows a paged list of video items with pull-to-refresh, more pages appended on scroll, a
 * scroll-to-top button and network error views. showProgress(true) requests the first page: it
 * resets paging and calls the presenter's getList, which answers with showList and then
 * showProgress(false). When the pagination listener asks for more, loadMoreRunnable raises page
 * and calls getLoadMoreList, which answers with showLoadMoreList. These steps share the page,
 * loading and lastPage fields. newsList is kept in step with the adapter so that a click position
 * also indexes the tracked title.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.sellania.tiin.ui.video_detail_activity.VideoActivity;
import com.sellania.tiin.utils.Utils;
import com.sellania.tiin.utils.common.Common;
import com.sellania.tiin.utils.wiget.PaginationScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.inject.Inject;

public class VideoFragment extends BaseFragment implements VideoMvpView, SwipeRefreshLayout.OnRefreshListener {

    //Presenter
    @Inject
    public VideoPresenter<VideoMvpView> presenter;

    //Adapter
    public MainAdapter adapter;
    /**
     * Created in initViews and read by both scroll listeners, so initViews has to run before
     * setupListeners.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Passed unchanged to the MainAdapter constructor.
     */
    public int adapterType = 61;


    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_error)
    public ImageView ivError;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.ll_error)
    public LinearLayout llError;

    //Paging
    public int page = 1;
    /**
     * Set when a load-more is scheduled. It is cleared when showLoadMoreList appends a non-empty
     * page or when showProgress(true) starts a new first page; while it is set, the pagination
     * listener requests nothing.
     */
    public boolean loading = false;
    public boolean lastPage = false;

    public Unbinder unbinder;

    //Handler load more
    public List<NewsModel> newsList = new ArrayList<>();
    public Handler handler = new Handler();
    /**
     * Runs on the main thread after the delay set in loadMoreItems. Page is raised before the
     * request, so page 1 becomes 2 and page 2 is asked for with 10 items.
     */
    public Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            loading = true;
            page++;
            presenter.getLoadMoreList(page, 10);
        }
    };

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding comes before initViews because initViews touches the bound views; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        setupListeners();
        return view;
    }

    //onDestroyView
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which is why showProgress checks the
        // refresh layout for null.
        unbinder.unbind();
        // Drops a load-more still waiting out its delay, so it cannot call the presenter after the
        // view is gone.
        handler.removeCallbacks(loadMoreRunnable);
        // Clears the click callback, which holds a reference to this fragment.
        adapter.setCallBackClickItem(null);
    }

    public final void initViews() {
        // Injection fills presenter, so it has to come before onAttach.
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorNewBg),
                getResources().getColor(R.color.colorHintProgress),
                getResources().getColor(R.color.colorNewBg));
        fab.hide();

        // The request is posted to the refresh layout, so it runs after this method and
        // setupListeners have created the adapter and registered the listeners.
        showProgress(true);
        adapter = new MainAdapter(getContext(), adapterType);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        fab.attachToRecyclerView(recyclerView);
    }

    public final void setupListeners() {

        //Scroll to top
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps without animation, and the button hides because the top is then in view.
                recyclerView.scrollToPosition(0);
                fab.hide();
            }
        });
        // This listener only toggles the button; paging is driven by the listener added below, and
        // both receive every scroll.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling up (negative dy) shows the button unless the first item is already
                // fully visible; a downward or zero scroll hides it.
                if (dy < 0) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        fab.hide();
                    } else {
                        fab.show();
                    }
                } else {
                    fab.hide();
                }
            }
        });

        //Refresh listener
        swipeRefreshLayout.setOnRefreshListener(this);

        //Load more list
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                if (Utils.checkHasNetWork(getContext(), tvError)) {
                    // Waits 1000 ms before requesting, loading from now on so scrolls during the
                    // wait schedule no other. Nothing is scheduled without a network.
                    loading = true;
                    handler.postDelayed(loadMoreRunnable, 1000);
                }

            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            // A fixed large count is returned here, so the end of data is not signalled by page
            // count; isLastPage reports lastPage instead.
            @Override
            public int getTotalPageCount() {
                return 999999999;
            }
        });

        // The adapter position indexes newsList for the tracked title, which holds because
        // newsList is cleared and filled together with the adapter.
        adapter.setCallBackClickItem(new MainAdapter.CallBackClickItem() {
            @Override
            public void onClick(int id, int position) {

                if (Utils.checkHasNetWork(getContext(), tvError)) {
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    // Only the item id is passed to VideoActivity.
                    intent.putExtra(Common.INTENT_POSITION, id);
                    startActivity(intent);
                    //Tracking
                    getBaseActivity().trackingEvent(getString(R.string.VIDEO), "VIDEO_DETAIL", newsList.get(position).getTitle());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        //Clear data
        newsList.clear();
        // Both lists are emptied together so click positions keep matching newsList.
        adapter.removeAll();

        page = 1;
        showProgress(true);
    }

    //Error click
    @OnClick(R.id.tv_error)
    public void onClickError() {
        // Retries through showProgress(true), which hides llError if the network is back or shows
        // both error views again.
        tvError.setVisibility(View.GONE);
        showProgress(true);
    }

    //LL error
    @OnClick(R.id.ll_error)
    public void onClickLL() {

    }

    //Override
    @Override
    public void showError() {
        tvError.setVisibility(View.VISIBLE);
        llError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList(ResponseNews responseNews) {
        // Clearing first makes a new first page replace the earlier items, and a null response
        // leaves the list empty.
        newsList.clear();
        adapter.removeAll();
        if (responseNews == null) {
            return;
        }
        adapter.addAll(responseNews.getListNews());
        newsList.addAll(responseNews.getListNews());
        adapter.notifyDataSetChanged();
        // Page 1 satisfies 1 <= 999999999, so a loading footer is added and lastPage stays false.
        if (page <= 999999999) {
            adapter.addLoadingFooter();
        } else lastPage = true;
    }

    @Override
    public void showLoadMoreList(ResponseNews responseNews) {
        // On a null response, loading stays true, so no further load-more is scheduled until
        // showProgress(true) resets it.
        if (responseNews == null) {
            return;
        }
        // An empty page goes to the adapter's endData and leaves loading true, so later scrolls
        // schedule no more requests.
        if (responseNews.size() != 0) {
            // The footer is removed before appending and added back after, which keeps it as the
            // last row.
            adapter.removeLoadingFooter();
            loading = false;
            adapter.addAll(responseNews.getListNews());

            newsList.addAll(responseNews.getListNews());
            // With page 2, page differs from 999999999, so the footer comes back for the next
            // request.
            if (page != 999999999) adapter.addLoadingFooter();
            else lastPage = true;
        } else adapter.endData();
    }

    @Override
    public void showProgress(boolean active) {
        if (swipeRefreshLayout == null) {
            return;
        }
        if (active) {
            // Posting defers the network check and the request to the refresh layout's message
            // queue.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (Utils.checkHasNetWork(getContext(), tvError)) {
                        // A new first page also ends a load-more left unfinished by an empty or
                        // failed page.
                        page = 1;
                        loading = false;
                        swipeRefreshLayout.setRefreshing(true);
                        presenter.getList(page, 10);
                        llError.setVisibility(View.GONE);
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                        llError.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Only stops the spinner; the error views are left as they are.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Acts only on a CheckNetWork argument that reports the network is back; other notices are
        // ignored.
        if (arg instanceof CheckNetWork) {
            if (((CheckNetWork) arg).isCheckNetWork()) {
                //Network is back
                tvError.setVisibility(View.GONE);
                // Old rows are cleared before reloading so the fresh first page does not appear
                // after stale items.
                newsList.clear();
                adapter.removeAll();
                showProgress(true);
            }
        }
    }
}
