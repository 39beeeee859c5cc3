/*
 * Base for presenters that keep a view reference and one network subscription.
 */
package com.example.eli.lunyu.presenter;

import rx.Subscription;

/**
 * Holds the view between attachView and detachView, and the latest request's subscription.
 */
public abstract class BasePresenter<V> {
    protected V mView;
    protected Subscription mSubscription;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        // Cancels a request still in flight so its result is not delivered after the view is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mView = null;
    }
}
