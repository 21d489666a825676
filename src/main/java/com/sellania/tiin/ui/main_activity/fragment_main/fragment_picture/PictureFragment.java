/*
 * Shows a paged, pull-to-refresh list of picture items. The fragment injects itself, attaches to
 * PicturePresenter and requests page 1; the presenter answers through showList, showLoadMoreList,
 * showProgress and showError on the main thread. The callbacks and scroll listeners share
 * currentPage, isLoading, isLastPage and newsModels, which mirrors the adapter, and this state
 * decides when further pages are requested. The pagination listener queues loadMoreRunnable, which
 * advances currentPage and requests the next page. A network check gates every request, and a
 * failure or a missing connection brings up the error views.
 */
package com.sellania.tiin.ui.main_activity.fragment_main.fragment_picture;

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
import com.sellania.tiin.ui.main_activity.MainActivity;
import com.sellania.tiin.utils.Utils;
import com.sellania.tiin.utils.common.Common;
import com.sellania.tiin.utils.wiget.PaginationScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.inject.Inject;

public class PictureFragment extends BaseFragment implements PictureMvpView, SwipeRefreshLayout.OnRefreshListener {
    @Inject
    public PicturePresenter<PictureMvpView> presenter;


    public LinearLayoutManager layoutManager;
    public MainAdapter adapter;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_error)
    public ImageView ivError;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.ll_error)
    public LinearLayout llError;
    public Unbinder unbinder;
    /**
     * Handed unchanged to the MainAdapter constructor in setUp.
     */
    public int adapterType=60;
    /**
     * Page most recently requested. showProgress(true) resets it to 1, and loadMoreRunnable raises
     * it by one before each load-more request.
     */
    public int currentPage=1;
    /**
     * isLoading stops the pagination listener from queuing another page while one is pending, and
     * isLastPage tells it to stop for good. isLoading is cleared only by a non-empty load-more
     * page or by a new showProgress(true).
     */
    public boolean isLoading = false, isLastPage = false;
    /**
     * Mirrors the adapter's rows so that click positions can be mapped back to models. Every add
     * to or clear of the adapter is paired with the same change here.
     */
    public List<NewsModel> newsModels = new ArrayList<>();
    public static PictureFragment newInstance() {
        return new PictureFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the shared news layout. Every view id bound below must exist in it, or binding
        // throws.
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, view);

        // setUp must run after binding because it touches fab, swipeRefreshLayout and
        // recyclerView. setUpListeners must run after setUp because its listeners capture
        // layoutManager and adapter.
        setUp();
        setUpListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. showProgress checks swipeRefreshLayout for null,
        // so a later call to it returns early instead of failing.
        unbinder.unbind();
        // Drops any queued load-more so it cannot fire a request after the views are gone.
        handler.removeCallbacks(loadMoreRunnable);
        adapter.setCallBackClickItem(null);
    }

    public final void setUp() {
        // Injection and onAttach must happen before showProgress(true) below, whose posted task
        // calls into the presenter.
        getActivityComponent().inject(this);
        presenter.onAttach(PictureFragment.this);
        fab.hide();
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorNewBg),
                getResources().getColor(R.color.colorHintProgress),
                getResources().getColor(R.color.colorNewBg));
        // Posts the first page request. It runs when the view's queue reaches it, and by then the
        // adapter set below is already in place.
        showProgress(true);
        adapter = new MainAdapter(getContext(), adapterType);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        fab.attachToRecyclerView(recyclerView);

    }

    public final void setUpListeners() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.scrollToPosition(0);
                fab.hide();
            }
        });

        // setOnScrollListener holds a single listener, used here only for the button. The
        // pagination listener is added separately with addOnScrollListener, so both receive scroll
        // events.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: dragging up while item 0 is fully visible keeps the button hidden,
                // because the list is already at the top.
                if (dy < 0) {
                    //Scrolling up
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        fab.hide();
                    } else {
                        fab.show();
                    }
                } else {
                    //Scrolling down
                    fab.hide();
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(PictureFragment.this);

        // isLoading and isLastPage are read back from the fragment's fields, so the listener
        // always sees their current values.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public void loadMoreItems() {
                // The next page is requested one second later, and only when there is a network
                // connection.
                // Loading from the moment the load is queued, so scrolls during the delay queue no
                // other.
                if (Utils.checkHasNetWork(getContext(), tvError)) {
                    isLoading = true;
                    handler.postDelayed(loadMoreRunnable, 1000);
                }

            }

            @Override
            public int getTotalPageCount() {
                return 999999999;
            }
        });
        adapter.setCallBackClickItem(new MainAdapter.CallBackClickItem() {
            @Override
            public void onClick(int id, int position) {
                // With no connection the tap does nothing and the detail screen does not open.
                if (Utils.checkHasNetWork(getContext(), tvError)) {
                    // position is used directly as an index into newsModels, so this relies on it
                    // matching the adapter's order.
                    NewsModel model = newsModels.get(position);
                    Bundle bundle = new Bundle();
                    // The model travels as a Serializable under Common.INTENT_MODEL, so NewsModel
                    // must stay serializable for the detail screen to receive it.
                    bundle.putSerializable(Common.INTENT_MODEL, model);
                    ((MainActivity) getBaseActivity()).initFragment(5, bundle);

                    /*event action tracker*/
                    getBaseActivity().trackingEvent(getString(R.string.ANH), "PICTURE_DETAIL", model.getTitle());
                }
            }
        });
    }

    /**
     * Empties both the adapter and the mirror list before showProgress(true) reloads page 1.
     * showProgress sets currentPage to 1 again when the network check passes.
     */
    @Override
    public void onRefresh() {
        newsModels.clear();
        adapter.removeAll();
        currentPage = 1;
        showProgress(true);
    }

    /**
     * Leaves the list as it is and shows the error views over it. Tapping tvError reloads through
     * onClickError.
     */
    @Override
    public void showError() {
        fab.hide();
        tvError.setVisibility(View.VISIBLE);
        llError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList(ResponseNews responseNews) {
        // A first page replaces everything, so rows from before a refresh are removed here even if
        // nothing cleared them earlier.
        newsModels.clear();
        adapter.removeAll();
        // A null response leaves the list empty and adds no footer.
        if (null == responseNews) return;
        adapter.addAll(responseNews.getListNews());
        newsModels.addAll(responseNews.getListNews());
        // Add the loading footer that shows the progress bar
        if (currentPage <= 999999999) {
            adapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void showLoadMoreList(ResponseNews responseNews) {
        if (null == responseNews) return;
        // Example: a page of 10 items replaces the footer with the new rows and then re-adds the
        // footer. An empty page calls endData and leaves isLoading true, so no further page is
        // queued until showProgress(true) resets it.
        if (responseNews.size() != 0) {
            adapter.removeLoadingFooter();
            isLoading = false;
            adapter.addAll(responseNews.getListNews());
            newsModels.addAll(responseNews.getListNews());
            if (currentPage != 999999999) {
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
        if (null == swipeRefreshLayout) return;
        if (show) {
            // Posting defers the network check and the request to the view's message queue, so
            // setUp and click handlers can call showProgress(true) without running the request
            // inline.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (Utils.checkHasNetWork(getContext(), tvError)) {
                        // Every request for the spinner restarts from page 1 and ends a
                        // load-more left unfinished by an empty or failed page. With no network,
                        // only the error views are shown and the spinner stops.
                        currentPage = 1;
                        isLoading = false;

                        swipeRefreshLayout.setRefreshing(true);
                        // Requests ten items per page, the same size that loadMoreRunnable uses.
                        presenter.getList(currentPage, 10);

                        llError.setVisibility(View.GONE);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        tvError.setVisibility(View.VISIBLE);

                        llError.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Hiding the spinner needs no network check and happens at once.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Hides the retry text and reloads page 1. If the network is still missing, showProgress shows
     * the text again.
     */
    @OnClick(R.id.tv_error)
    public void onClickError() {
        tvError.setVisibility(View.GONE);
        showProgress(true);
    }

    @OnClick(R.id.ll_error)
    public void onClickLL() {
    }

    /**
     * Observer callback from java.util.Observable. When a CheckNetWork notification reports a
     * connection, the list is emptied and page 1 is reloaded. Other arguments and a lost
     * connection are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof CheckNetWork) {
            if (((CheckNetWork) arg).isCheckNetWork()) {
                tvError.setVisibility(View.GONE);
                newsModels.clear();
                adapter.removeAll();
                showProgress(true);
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment, and loadMoreRunnable runs there.
     */
    public Handler handler = new Handler();
    /**
     * Runs one second after loadMoreItems queues it. It advances currentPage, for example from 1
     * to 2, and asks the presenter for that page of ten.
     */
    public Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            isLoading = true;
            currentPage += 1;
            presenter.getLoadMoreList(currentPage, 10);
        }
    };
}
