/* Stand-in for FinestWebView (com.thefinestartist:finestwebview, an in-app browser library that
   Maven Central does not serve): only the Builder members the app calls. show(url) starts the
   stand-in FinestWebViewActivity with the builder's settings as Intent extras. */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FinestWebView {

    public static class Builder {
        private final Context context;
        private String titleDefault;
        private boolean showSwipeRefreshLayout = true;
        private boolean webViewJavaScriptEnabled;

        public Builder(Context context) {
            this.context = context;
        }

        /** Title shown above the page. */
        public Builder titleDefault(String title) {
            titleDefault = title;
            return this;
        }

        /** Whether a pull-down reloads the page (true unless set). */
        public Builder showSwipeRefreshLayout(boolean show) {
            showSwipeRefreshLayout = show;
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            webViewJavaScriptEnabled = enabled;
            return this;
        }

        public void show(String url) {
            Intent intent = new Intent(context, FinestWebViewActivity.class)
                    .putExtra(FinestWebViewActivity.EXTRA_URL, url)
                    .putExtra(FinestWebViewActivity.EXTRA_TITLE, titleDefault)
                    .putExtra(FinestWebViewActivity.EXTRA_SWIPE_REFRESH, showSwipeRefreshLayout)
                    .putExtra(FinestWebViewActivity.EXTRA_JAVASCRIPT, webViewJavaScriptEnabled);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
