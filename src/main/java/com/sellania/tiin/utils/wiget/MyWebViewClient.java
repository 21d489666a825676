/*
 * Intercepts every link navigation in a WebView and routes it one of three ways. A URL containing
 * a fixed marker string goes to the control listener with codes 1000 and 1001. A URL that UtilWeb
 * parses to a nonzero id goes to the load callback as a NewsModel. Any other URL is loaded in the
 * same WebView.
 */
package com.sellania.tiin.utils.wiget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.utils.UtilWeb;
import com.sellania.tiin.utils.common.Common;

public class MyWebViewClient extends WebViewClient {
    public CallBackWeb callBackWeb;
    public OnCallBackControlListener controlListener;

    public void setOnCallBackControlListener(OnCallBackControlListener listener) {
        this.controlListener = listener;
    }

    public void setOnloadCallback(CallBackWeb callBack) {
        this.callBackWeb = callBack;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("giuptinsualoi")) {
            if (controlListener != null) {
                controlListener.onCallBackListener(1000, 1001, null);
            }
            // Returning true keeps the WebView from loading the marker URL itself.
            return true;
        }
        NewsModel newsModel = UtilWeb.parserLinkURLNews(url);
        newsModel.setUrl(url);
        // A nonzero id means the URL was parsed as an article link, so it is handed to the
        // callback instead of being loaded.
        if (newsModel.getId() != 0) {
            callBackWeb.onPaserDone(newsModel);
        } else {
            // Load the web address on our webview
            view.loadUrl(url);
            Common.LOAD_NEWS = Common.NEWS;
        }
        // True in every branch, so the WebView never navigates on its own; the else branch loads
        // the URL explicitly.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public interface CallBackWeb {
        void onPaserDone(NewsModel model);
    }

    public interface OnCallBackControlListener {
        void onCallBackListener(int code1, int code2, Object data);
    }
}
