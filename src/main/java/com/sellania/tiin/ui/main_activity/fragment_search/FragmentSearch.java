/*
 * A search screen that queries the presenter as the user types, with a 500 ms delay, and shows the
 * results through a MainAdapter list. Every text change removes and reposts handler message 29.
 * When the message fires, showProgress(true) checks the network, clears the old results and calls
 * presenter.getList, and the presenter answers through showList. Voice input writes the
 * recognizer's text into the same box, so it follows the same path. Tapping a result opens a video
 * screen or a MainActivity fragment, depending on the item type. onDestroyView drops any pending
 * message before unbinding the views.
 */
package com.sellania.tiin.ui.main_activity.fragment_search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.adapter.MainAdapter;
import com.sellania.tiin.ui.base.BaseFragment;
import com.sellania.tiin.ui.main_activity.MainActivity;
import com.sellania.tiin.ui.video_detail_activity.VideoActivity;
import com.sellania.tiin.utils.Utils;
import com.sellania.tiin.utils.common.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class FragmentSearch extends BaseFragment implements SearchMvpView, View.OnClickListener {

    /**
     * page and pageSize are sent on every presenter.getList call. This class never changes page
     * from its starting value of 1.
     */
    public int page = 1;
    public int pageSize = 10;
    public MainAdapter adapter;
    /**
     * Mirrors the adapter's items so the tap callback can find the model at a position. Both are
     * cleared and filled together.
     */
    public List<NewsModel> newsList = new ArrayList<>();

    public static FragmentSearch newInstance() {
        return new FragmentSearch();
    }

    /**
     * Any message starts a search. This class only sends and removes what value 29.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showProgress(true);
        }
    };

    @Inject
    public SearchPresenter<SearchMvpView> presenter;

    @BindView(R.id.edt_search)
    public EditText edtSearch;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_exit)
    public ImageView ivExit;
    @BindView(R.id.recycler_search)
    public RecyclerView recyclerSearch;
    @BindView(R.id.ll_search)
    public RelativeLayout llSearch;
    @BindView(R.id.iv_voice)
    public ImageView ivVoice;
    @BindView(R.id.progress_search)
    public ProgressBar progressSearch;
    @BindView(R.id.ll_error)
    public LinearLayout llError;

    @Nullable
    public Unbinder unbinder;
    /**
     * Holds the last trimmed non-empty text. showList compares it with the current box text to
     * decide whether to show the error view.
     */
    public String query = "";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing message 29 before unbinding stops a delayed search from running once the views
        // are released.
        handler.removeMessages(29);
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Injection has to come before presenter.onAttach because presenter is null until it is
        // injected.
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        adapter = new MainAdapter(getContext(), 29);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerSearch.setLayoutManager(layoutManager);
        recyclerSearch.setAdapter(adapter);
        // setupListeners registers a callback on the adapter, so it must run after the adapter is
        // created.
        setupListeners();

        return  view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1112 is the request code used by startVoiceSearch. The first result is taken as the
        // spoken text, so the result list must not be empty. Setting the text fires the
        // TextWatcher, which schedules a search just as typing would.
        if (requestCode == 1112 && resultCode == Activity.RESULT_OK) {
            List<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String result_message = result.get(0);
            edtSearch.setText(result_message);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showList(ResponseNews responseNews) {
        List<NewsModel> news;
        // The error view appears only if the box still matches query. After the box is cleared,
        // query keeps its old text while the box is "", so a late empty response shows no error.
        if (responseNews.getListNews() == null) {
            if (query.equals(edtSearch.getText().toString().trim())) {
                llError.setVisibility(View.VISIBLE);
            }
        } else if (responseNews.size() != 0) {
            // A non-empty response replaces the current results rather than appending to them.
            news = responseNews.getListNews();
            newsList.clear();
            adapter.removeAll();
            adapter.addAll(news);
            newsList.addAll(news);
            // page starts at 1, which passes this test, so a loading footer follows each non-empty
            // result set.
            if (page <= 99999) {
                adapter.addLoadingFooter();
            }
        } else {
            if (query.equals(edtSearch.getText().toString().trim())) {
                llError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoadMoreList(ResponseNews responseNews) {

    }

    @Override
    public void showProgress(final boolean isShowProgress) {
        // The view fields are null after unbind, so a call at that point does nothing.
        if (progressSearch == null) return;
        if (isShowProgress) {
            // The request runs later on the UI thread, through progressSearch's message queue.
            progressSearch.post(new Runnable() {
                @Override
                public void run() {
                    // With no network, the old results stay on screen and the error view is shown
                    // instead of a request being made.
                    if (Utils.checkHasNetWork(getContext(), ivBack)) {
                        llError.setVisibility(View.GONE);
                        newsList.clear();
                        adapter.removeAll();
                        progressSearch.setVisibility(View.VISIBLE);
                        presenter.getList(page, pageSize, query);
                    } else {
                        llError.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            progressSearch.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back})
    public void onClickBack() {
        hideKeyboard();
        getBaseActivity().onBackPressed();
    }

    @OnClick({R.id.iv_exit})
    public void onClickExit() {
        // Clearing the text fires afterTextChanged with an empty string, which cancels any pending
        // search and empties the results.
        edtSearch.setText("");
    }

    @Override
    public void onClick(View v) {
    }

    public final void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.thunoigido));
        // If no activity can handle the speech intent, the thrown exception is caught and printed,
        // and the tap does nothing.
        try {
            startActivityForResult(intent, 1112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_voice})
    public void onClickVoice() {
        startVoiceSearch();
    }

    @OnClick({R.id.ll_error})
    public void onClickError() {

    }

    public final void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null when nothing has focus. The exception that follows
            // is caught, so the call then does nothing.
            inputManager.hideSoftInputFromWindow(getBaseActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupListeners() {
        showKeyboard(edtSearch, getContext());
        llSearch.setOnClickListener(this);

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because the search already runs from
                // text changes. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text passes this check but trims to empty, so it neither
                // schedules a search nor clears the results.
                if (!TextUtils.isEmpty(s.toString())) {
                    query = s.toString().trim();
                    if (!TextUtils.isEmpty(query)) {
                        handler.removeMessages(29);
                        // Each change cancels the pending message and reposts it, so a search runs
                        // only 500 ms after the last change. Typing "abc" quickly sends one
                        // request for "abc".
                        handler.sendEmptyMessageDelayed(29, 500);
                    }
                } else {
                    // An empty box clears the results immediately and drops a search still
                    // waiting to be sent.
                    handler.removeMessages(29);
                    newsList.clear();
                    adapter.removeAll();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The exit icon shows while there is text and the voice icon shows while the box
                // is empty, so only one of the two is visible at a time.
                if (s.length() == 0) {
                    ivExit.setVisibility(View.GONE);
                    ivVoice.setVisibility(View.VISIBLE);
                } else {
                    ivExit.setVisibility(View.VISIBLE);
                    ivVoice.setVisibility(View.GONE);
                }
            }
        });

        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        adapter.setCallBackClickItem(new MainAdapter.CallBackClickItem() {
            @Override
            public void onClick(int id, int position) {
                if (Utils.checkHasNetWork(getContext(), ivBack)) {
                    // edtSearch is null after unbind, so a tap that arrives then stops here.
                    if(edtSearch == null) return;
                    edtSearch.clearFocus();
                    hideKeyboard();
                    // Type 2 opens VideoActivity with the item id.
                    // Type 3 calls initFragment(5) with the model, and any other type calls
                    // initFragment(7). The host must be a MainActivity.
                    if (newsList.get(position).getType() == 2) {
                        Intent intent = new Intent(getContext(), VideoActivity.class);
                        intent.putExtra(Common.INTENT_POSITION, id);
                        startActivity(intent);
                    } else if (newsList.get(position).getType() == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(Common.INTENT_MODEL, newsList.get(position));
                        ((MainActivity) getBaseActivity()).initFragment(5, bundle);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(Common.INTENT_ID_NOTI, newsList.get(position));
                        ((MainActivity) getBaseActivity()).initFragment(7, bundle);
                    }
                }
            }
        });
    }

    public final void showKeyboard(final View view, final Context context) {
        if (context == null || view == null) return;

        // The keyboard is requested 500 ms after setup rather than immediately inside
        // onCreateView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 500);
    }
}
