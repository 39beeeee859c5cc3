/*
 * Loads the chapter list for a TranslationView by the same path as the chapter-list presenter. The
 * model observable and a context-bound RxSubscriber go into RxManager.doSubscribe1, and the result
 * or failure is forwarded to the view.
 */
package com.example.eli.lunyu.presenter;

import android.content.Context;

import com.example.eli.lunyu.data.AllChapterData;
import com.example.eli.lunyu.model.IAllChapterModel;
import com.example.eli.lunyu.model.impl.AllChapterModelImpl;
import com.example.eli.lunyu.rx.RxManager;
import com.example.eli.lunyu.rx.RxSubscriber;
import com.example.eli.lunyu.ui.view.TranslationView;

import java.util.List;

public class TranslationPresenter extends BasePresenter<TranslationView> {

    private IAllChapterModel mModel;

    public TranslationPresenter() {
        mModel = new AllChapterModelImpl();
    }


    public void getAllChapterData(String appkey, final Context context) {
        // Each call overwrites mSubscription, and mView must be non-null by the time a callback
        // runs.
        mSubscription = RxManager.getInstance().doSubscribe1(mModel.getAllChapterData(appkey), new RxSubscriber<List<AllChapterData>>(context) {
            @Override
            protected void _onNext(List<AllChapterData> chapters) {
                mView.onSuccess(chapters);
            }

            @Override
            protected void _onError() {
                mView.onError();
            }
        });
    }
}
