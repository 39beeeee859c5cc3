package com.example.eli.lunyu.model;

import com.example.eli.lunyu.data.DetailData;
import com.example.eli.lunyu.data.HttpResult;

import rx.Observable;

public interface IDetailModel {
    /**
     * The three strings are the query's appkey, detailid and isdetailed, in that order.
     */
    Observable<HttpResult<DetailData>> getDetailData(String appkey, String detailid, String isdetailed);
}
