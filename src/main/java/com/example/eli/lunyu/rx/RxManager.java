/*
 * Single shared helper that turns an Observable of HttpResult envelopes into plain results for an
 * RxSubscriber, and picks the threads for the request and the callback.
 */
package com.example.eli.lunyu.rx;

import com.example.eli.lunyu.data.HttpResult;
import com.example.eli.lunyu.net.ApiException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxManager {
    private static RxManager instance;

    public static synchronized RxManager getInstance() {
        if (instance == null) {
            instance = new RxManager();
        }
        return instance;
    }

    private RxManager() {
    }

    /**
     * Requests on an I/O thread and delivers the result on the main thread. A non-zero status
     * reaches the subscriber as an ApiException carrying msg.
     */
    public <T> Subscription doSubscribe1(Observable<HttpResult<T>> observable, RxSubscriber<T> subscriber) {
        return observable.map(new Func1<HttpResult<T>, T>() {
            @Override
            public T call(HttpResult<T> result) {
                // Throwing inside map ends the stream with an error, so the subscriber's onError
                // gets the ApiException and onNext is not called.
                if (result.getStatus() != 0) {
                    throw new ApiException(result.getMsg());
                }
                // On status 0 the envelope is dropped and only result is passed on, null included.
                return result.getResult();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
