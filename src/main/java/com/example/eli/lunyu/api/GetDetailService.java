/*
 * Retrofit service that requests a single detail record. It returns an Observable of HttpResult
 * wrapping DetailData, and sends the key, record id and detail flag as query parameters.
 */
package com.example.eli.lunyu.api;

import com.example.eli.lunyu.constant.Api;
import com.example.eli.lunyu.data.DetailData;
import com.example.eli.lunyu.data.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GetDetailService {
    String BASE_URL = Api.URL_GET_DETAIL;
    @GET("detail")
    Observable<HttpResult<DetailData>> getDetailData(@Query("appkey") String key,
                                                     @Query("detailid") String detailid,
                                                     @Query("isdetailed") String isdetailed);
}
