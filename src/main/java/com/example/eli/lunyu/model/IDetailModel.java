package com.example.eli.lunyu.model;

import com.example.eli.lunyu.data.DetailData;
import com.example.eli.lunyu.data.HttpResult;

import rx.Observable;

public interface IDetailModel {
    /**
     * The three strings are passed by position, and the parameter names differ between layers, so
     * keep the order when changing a signature.
     */
    Observable<HttpResult<DetailData>> getDetailData(String pinyin, String chapter, String detailid);
}
