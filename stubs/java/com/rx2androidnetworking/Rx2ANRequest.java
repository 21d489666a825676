/* Stand-in for Fast Android Networking's RxJava 2 request (see com.androidnetworking.AndroidNetworking). */
package com.rx2androidnetworking;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class Rx2ANRequest extends ANRequest {

    Rx2ANRequest(ANRequest.Builder<?> builder) {
        super(builder);
    }

    /**
     * Runs the request on the thread that subscribes, then emits the parsed answer, or fails
     * with an ANError on an HTTP error or a body that does not parse. A subscriber that has
     * already been disposed, which interrupts the request, is sent no error.
     */
    public <T> Observable<T> getObjectObservable(final Class<T> type) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    emitter.onNext(executeForObject(type));
                    emitter.onComplete();
                } catch (ANError e) {
                    emitter.tryOnError(e);
                }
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
