/*
 * Implements the detail model by getting a GetDetailService from NetManager and passing the three
 * query strings to it unchanged.
 */
package com.example.eli.lunyu.model.impl;

import com.example.eli.lunyu.api.GetDetailService;
import com.example.eli.lunyu.data.DetailData;
import com.example.eli.lunyu.data.HttpResult;
import com.example.eli.lunyu.model.IDetailModel;
import com.example.eli.lunyu.net.NetManager;

import rx.Observable;

public class DetailModelImpl implements IDetailModel {
    public DetailModelImpl() {
    }

    @Override
    public Observable<HttpResult<DetailData>> getDetailData(String appkey, String detailid, String isdetailed) {
        // Built per call, and the class keeps no state, so its instances are interchangeable.
        GetDetailService service = NetManager.getInstance().create(GetDetailService.class);
        return service.getDetailData(appkey, detailid, isdetailed);
    }
}
