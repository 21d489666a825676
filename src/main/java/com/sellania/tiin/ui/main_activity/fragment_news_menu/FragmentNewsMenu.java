/*
 * Shows one news category as a pull-to-refresh list that loads ten items per page.
 * showProgress(true) posts a runnable that resets the paging state and asks the presenter for page
 * 1. The presenter answers through showList or showLoadMoreList and then showProgress(false), or
 * through showError when a first page fails. Scrolling near the end makes the pagination listener
 * post loadMoreRunnable, which increments page and requests the next page. Refresh, a tap on the
 * error text and a restored-network update each clear the adapter and newsList together and
 * reload, because item clicks need newsList to stay index-aligned with the adapter.
 */
package com.sellania.tiin.ui.main_activity.fragment_news_menu;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnykov.fab.FloatingActionButton;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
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

public class FragmentNewsMenu extends BaseFragment implements NewsMenuMvpView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by getActivityComponent().inject(this) in setupViews, so every presenter call, including
     * the one that showProgress posts, needs that injection to have run first.
     */
    @Inject
    NewsMenuPresenter<NewsMenuMvpView> presenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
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
    @BindView(R.id.circle_indicator)
    IndefinitePagerIndicator circleIndicator;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Returned by ButterKnife.bind in onCreateView. Unbinding in onDestroyView nulls the bound
     * view fields, which the null checks in showProgress and showErrorRunnable depend on.
     */
    Unbinder unbinder;
    /**
     * categoryId, page and linkHidden are passed on every presenter request, and page counts from
     * 1.
     */
    private int categoryId = 0;
    private int page = 1;
    private int linkHidden = 0;
    private MainAdapter adapter;
    private String title;
    private LinearLayoutManager layoutManager;
    /**
     * The pagination listener reads loading and lastPage through isLoading and isLastPage.
     */
    private boolean loading = false;
    private boolean lastPage = false;
    /**
     * Holds the same NewsModel items as the adapter, in the same order, so a clicked adapter
     * position indexes directly into it.
     */
    private List<NewsModel> newsList = new ArrayList<>();

    /**
     * setupViews reads Common.INTENT_TITLE, INTENT_LINK_HIDDEN and INTENT_ID from this bundle.
     */
    public static FragmentNewsMenu newInstance(Bundle bundle) {
        FragmentNewsMenu fragment = new FragmentNewsMenu();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        getBaseActivity().onBackPressed();
    }

    @OnClick(R.id.ll_menu_news)
    public void onClickllM() {
    }

    @OnClick(R.id.tv_error)
    public void onClickError() {
        tvError.setVisibility(View.GONE);
        // Cleared together, as in onRefresh, since the reload appends page 1.
        newsList.clear();
        adapter.removeAll();
        showProgress(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_menu, container, false);
        // Binding has to come first because both setup methods use the bound fields. setupViews
        // also creates adapter and layoutManager, which setupListeners uses, so the two calls must
        // stay in this order.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        setupListeners();
        return view;
    }

    public final void setupViews() {
        circleIndicator.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(Common.INTENT_TITLE);
            // Bundle.getInt yields 0 for an absent key, which matches the field defaults.
            linkHidden=bundle.getInt(Common.INTENT_LINK_HIDDEN);
            categoryId = bundle.getInt(Common.INTENT_ID);
        }
        tvTitle.setText(title);
        // Injection and onAttach must come before showProgress(true) below, because its posted
        // runnable calls presenter.getList.
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorNewBg),
                getResources().getColor(R.color.colorHintProgress),
                getResources().getColor(R.color.colorNewBg));
        // Only queues the first-page request; it runs after this method returns, by which time the
        // adapter below has been set.
        showProgress(true);
        adapter = new MainAdapter(getContext(),categoryId);
        layoutManager = new LinearLayoutManager(getContext());
        fab.hide();
        fab.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (fab == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RelativeLayout.LayoutParams only take effect if the fab's parent is a RelativeLayout;
        // the two rules pin the fab to the parent's bottom end corner.
        layoutParams.setMargins(16, 16, 16, 16);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        fab.setLayoutParams(layoutParams);
    }

    public final void setupListeners() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the first item and hides the button, which is only offered away from
                // the top.
                recyclerView.scrollToPosition(0);
                fab.hide();
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (fab == null) {
                    return;
                }
                // Only upward scrolling (dy < 0) can show the button, and only while item 0 is not
                // fully visible. For example, dy = -12 with first fully visible position 5 shows
                // it, while dy = 0 or any positive dy hides it.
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
        swipeRefreshLayout.setOnRefreshListener(this);
        // This listener drives paging: it consults isLastPage and isLoading before calling
        // loadMoreItems, and getTotalPageCount returns a fixed value.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                // The next page loads 1 s later, and only when the network check passes.
                // onDestroyView removes the pending runnable.
                // Loading from the moment the load is queued, so scrolls during the delay queue no
                // other.
                if (Utils.checkHasNetWork(getContext(), tvError)) {
                    loading = true;
                    handler.postDelayed(loadMoreRunnable, 1000);
                }
            }

            @Override
            public int getTotalPageCount() {
                return 999999999;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        });
        adapter.setCallBackClickItem(new MainAdapter.CallBackClickItem() {
            @Override
            public void onClick(int id, int position) {
                // Reacts only when the network check passes. The position must lie within
                // newsList, so -1 or newsList.size() returns without navigating.
                if(Utils.checkHasNetWork(getContext(), tvError) && newsList!=null) {
                    if(position<0 ||position>=newsList.size()){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // putSerializable requires NewsModel to be Serializable; the chosen model is
                    // handed to MainActivity.initFragment.
                    bundle.putSerializable(Common.INTENT_ID_NOTI, newsList.get(position));
                    ((MainActivity) getBaseActivity()).initFragment(7, bundle);
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only a CheckNetWork whose isCheckNetWork is true triggers a reload, and any other
        // argument is ignored. The reload clears both lists just as onRefresh does.
        if (arg instanceof CheckNetWork) {
            CheckNetWork checkNetWork = (CheckNetWork) arg;
            if (checkNetWork.isCheckNetWork()) {
                tvError.setVisibility(View.GONE);
                newsList.clear();
                adapter.removeAll();
                showProgress(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pending load-more and error runnables are removed so they cannot run against unbound
        // views, and the adapter's click callback is cleared as well.
        handler.removeCallbacks(loadMoreRunnable);
        handler.removeCallbacks(showErrorRunnable);
        this.adapter.setCallBackClickItem(null);
    }

    private Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared by a non-empty result in showLoadMoreList or by a new first page.
            loading = true;
            // page is incremented before the request, so after page 1 the first load-more asks for
            // page 2 with a limit of 10.
            page++;
            presenter.getLoadMoreList(categoryId,page, 10,linkHidden);
        }
    };

    /**
     * new Handler() uses the looper of the thread that constructs the fragment; both runnables are
     * posted through it.
     */
    private Handler handler = new Handler();
    private Runnable showErrorRunnable = new Runnable() {
        @Override
        public void run() {
            // The views are null after unbind, so both are checked before the error is shown.
            if (tvError != null && llError != null) {
                tvError.setVisibility(View.VISIBLE);
                llError.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onRefresh() {
        // showProgress's runnable sets page to 1 again immediately before it sends the request.
        newsList.clear();
        adapter.removeAll();
        page = 1;
        showProgress(true);
    }

    @Override
    public void showError() {
        // The error text and its container appear one second later through showErrorRunnable,
        // which onDestroyView cancels.
        handler.postDelayed(showErrorRunnable, 1000);
    }

    @Override
    public void showList(ResponseNews list) {
        // A null response adds nothing, and the presenter still calls showProgress(false)
        // afterwards.
        if (list == null) {
            return;
        }
        // Appending the same items to both the adapter and newsList keeps their positions aligned.
        adapter.addAll(list.getListNews());
        newsList.addAll(list.getListNews());
        // Once showProgress has reset page to 1 this comparison holds, so a loading footer is
        // appended below the first page.
        if (page <= 999999999) {
            adapter.addLoadingFooter();
        } else {
            lastPage = true;
        }
    }

    @Override
    public void showLoadMoreList(ResponseNews list) {
        if (list == null) {
            return;
        }
        // A non-empty page replaces the footer: it removes it, clears loading, appends the items,
        // then adds the footer back below them. An empty page calls adapter.endData and leaves
        // loading true, so isLoading keeps reporting a load in progress.
        if(list.size()!=0) {
            adapter.removeLoadingFooter();
            loading = false;
            adapter.addAll(list.getListNews());
            newsList.addAll(list.getListNews());
            if (page != 999999999) {
                adapter.addLoadingFooter();
            } else {
                lastPage = true;
            }
        } else {
            adapter.endData();
        }
    }

    @Override
    public void showProgress(boolean isProgress) {
        // swipeRefreshLayout is null once onDestroyView has unbound the views, so late calls do
        // nothing.
        if (swipeRefreshLayout == null) {
            return;
        }
        if (isProgress) {
            // post queues the work on the view's message queue, so the reset and the request run
            // after this call returns.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Reset inside the posted runnable, so every call to showProgress(true)
                    // restarts from page 1 and ends a load-more left unfinished by an empty or
                    // failed page.
                    page = 1;
                    loading = false;
                    swipeRefreshLayout.setRefreshing(true);
                    presenter.getList(categoryId,page,10,linkHidden);
                    // A new request hides any error container left visible by an earlier failure.
                    llError.setVisibility(View.GONE);
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
