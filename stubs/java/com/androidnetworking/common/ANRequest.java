/* Stand-in for Fast Android Networking's request and its builders (see AndroidNetworking). */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {

    private final Request request;
    private final OkHttpClient client;

    protected ANRequest(Builder<?> builder) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(builder.url).newBuilder();
        for (Map.Entry<String, String> e : builder.queryParameters.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build());
        if (builder.bodyParameters != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : builder.bodyParameters.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            requestBuilder.post(form.build());
        }
        this.request = requestBuilder.tag(builder.tag).build();
        this.client = builder.client != null ? builder.client : AndroidNetworking.getClient();
    }

    /** Runs the request on the calling thread and returns the answer's body. */
    protected String execute() throws ANError {
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                // The status and body go only into the message, whereas the library's ANError also
                // exposes them as an error code and an error body.
                throw new ANError("HTTP " + response.code() + ": " + body, null);
            }
            return body;
        } catch (java.io.IOException e) {
            throw new ANError(e.getMessage(), e);
        }
    }

    /** Runs the request and parses its answer with Gson into the given type. */
    protected <T> T executeForObject(Class<T> type) throws ANError {
        String body = execute();
        try {
            T result = new Gson().fromJson(body, type);
            if (result == null) {
                throw new ANError("empty answer", null);
            }
            return result;
        } catch (RuntimeException e) {
            throw new ANError(e.getMessage(), e);
        }
    }

    /** Runs the request on a worker thread and answers on the main thread. */
    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Every call starts its own thread, unlike the library, which runs requests on its shared
        // executor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONArray array = new JSONArray(execute());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(array);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e instanceof ANError ? (ANError) e : new ANError(e.getMessage(), e));
                        }
                    });
                }
            }
        }, "ANRequest").start();
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        final String url;
        final Map<String, String> queryParameters = new LinkedHashMap<>();
        Map<String, String> bodyParameters;
        OkHttpClient client;
        Object tag;

        protected Builder(String url) {
            this.url = url;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        /** This stand-in keeps no request queue, so the priority changes nothing. */
        public T setPriority(Priority priority) {
            return (T) this;
        }

        public T setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    @SuppressWarnings("unchecked")
    public static class GetRequestBuilder<T extends GetRequestBuilder<T>> extends Builder<T> {

        public GetRequestBuilder(String url) {
            super(url);
        }

        public T addQueryParameter(String key, String value) {
            queryParameters.put(key, value);
            return (T) this;
        }
    }

    @SuppressWarnings("unchecked")
    public static class PostRequestBuilder<T extends PostRequestBuilder<T>> extends Builder<T> {

        public PostRequestBuilder(String url) {
            super(url);
            bodyParameters = new LinkedHashMap<>();
        }

        public T addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return (T) this;
        }
    }
}
