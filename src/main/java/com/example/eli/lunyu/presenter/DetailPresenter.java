/*
 * Loads one detail entry for a DetailView through RxManager and the detail model, stamps it with
 * the requested id, and passes it or a failure on to the view.
 */
package com.example.eli.lunyu.presenter;

import android.content.Context;

import com.example.eli.lunyu.data.DetailData;
import com.example.eli.lunyu.model.IDetailModel;
import com.example.eli.lunyu.model.impl.DetailModelImpl;
import com.example.eli.lunyu.rx.RxManager;
import com.example.eli.lunyu.rx.RxSubscriber;
import com.example.eli.lunyu.ui.view.DetailView;

public class DetailPresenter extends BasePresenter<DetailView> {
    private IDetailModel mModel;

    public DetailPresenter() {
        mModel = new DetailModelImpl();
    }


    /**
     * detailid must be a decimal long, since _onNext parses it with Long.parseLong, while
     * isdetailed is passed through untouched.
     */
    public void getDetailData(String appkey, String detailid,String isdetailed, final Context context) {
        // The subscription is stored in mSubscription, replacing any earlier one.
        mSubscription = RxManager.getInstance().doSubscribe1(mModel.getDetailData(appkey, detailid, isdetailed), new RxSubscriber<DetailData>(context) {
            @Override
            protected void _onNext(DetailData detailData) {
                // The answer carries no id: it is the section that was asked for.
                if (detailData != null) detailData.setId(Long.parseLong(detailid));
                mView.onSuccess(detailData);
            }

            @Override
            protected void _onError() {
                mView.onError();
            }
        });
    }
}
