/*
 * Retrofit service that fetches the full chapter list. It returns an RxJava Observable of a
 * HttpResult wrapping AllChapterData entries, and sends the app key as the appkey query parameter.
 */
package com.example.eli.lunyu.api;

import com.example.eli.lunyu.constant.Api;
import com.example.eli.lunyu.data.AllChapterData;
import com.example.eli.lunyu.data.HttpResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AllChapterService {
    String BASE_URL = Api.URL_GET_All_CHAPTER;
    @GET("chapter")
    Observable<HttpResult<List<AllChapterData>>> getAllChapterData(@Query("appkey") String key);
}
