/*
 * Contract for fetching every chapter as an observable HTTP result, keyed only by an appkey.
 */
package com.example.eli.lunyu.model;

import com.example.eli.lunyu.data.AllChapterData;
import com.example.eli.lunyu.data.HttpResult;

import java.util.List;

import rx.Observable;

public interface IAllChapterModel {
    Observable<HttpResult<List<AllChapterData>>> getAllChapterData(String appkey);
}
