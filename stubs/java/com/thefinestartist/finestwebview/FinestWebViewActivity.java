/* Stand-in for FinestWebView's browser activity (com.thefinestartist:finestwebview, not served by
   Maven Central): a title bar over a WebView that loads the URL, with the settings that
   FinestWebView.Builder passes as Intent extras. */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FinestWebViewActivity extends Activity {
    static final String EXTRA_URL = "finestwebview.url";
    static final String EXTRA_TITLE = "finestwebview.title";
    static final String EXTRA_SWIPE_REFRESH = "finestwebview.swipeRefresh";
    static final String EXTRA_JAVASCRIPT = "finestwebview.javaScript";

    /**
     * Back is not handled, so it closes the activity even after links were followed, whereas the
     * library's activity first steps back through the page history.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // A plain text title, where the library's activity shows a toolbar with close, navigation
        // and menu buttons and a progress bar.
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        root.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra(EXTRA_JAVASCRIPT, false));
        View content = webView;
        if (getIntent().getBooleanExtra(EXTRA_SWIPE_REFRESH, true)) {
            final SwipeRefreshLayout refresh = new SwipeRefreshLayout(this);
            refresh.addView(webView);
            refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    webView.reload();
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    refresh.setRefreshing(false);
                }
            });
            content = refresh;
        } else {
            webView.setWebViewClient(new WebViewClient());
        }
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
