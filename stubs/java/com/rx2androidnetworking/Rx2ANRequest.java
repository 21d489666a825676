/* Stand-in for Fast Android Networking's RxJava 2 request (see com.androidnetworking.AndroidNetworking). */
package com.rx2androidnetworking;

import com.androidnetworking.common.ANRequest;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class Rx2ANRequest extends ANRequest {

    Rx2ANRequest(ANRequest.Builder<?> builder) {
        super(builder);
    }

    /**
     * Runs the request on the thread that subscribes, then emits the parsed answer, or fails
     * with an ANError on an HTTP error or a body that does not parse.
     */
    public <T> Observable<T> getObjectObservable(final Class<T> type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return executeForObject(type);
            }
        });
    }

    public static class GetRequestBuilder extends ANRequest.GetRequestBuilder<Rx2ANRequest.GetRequestBuilder> {

        public GetRequestBuilder(String url) {
            super(url);
        }

        @Override
        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }

    public static class PostRequestBuilder extends ANRequest.PostRequestBuilder<Rx2ANRequest.PostRequestBuilder> {

        public PostRequestBuilder(String url) {
            super(url);
        }

        @Override
        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }
}
