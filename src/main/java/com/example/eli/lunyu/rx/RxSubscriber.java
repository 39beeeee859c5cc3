/*
 * Adapts an RxJava Subscriber so subclasses implement only _onNext and _onError, with completion
 * ignored.
 */
package com.example.eli.lunyu.rx;

import android.content.Context;
import android.widget.Toast;

import rx.Subscriber;

/**
 * Hands results to _onNext; an error is shown as a toast before _onError runs.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context mContext;

    public RxSubscriber(Context context) {
        mContext = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // Any error, from the network or an ApiException, shows its message here; _onError then
        // runs without receiving the error itself.
        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        _onError();
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError();
}
