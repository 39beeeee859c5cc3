/*
 * Implements the chapter-list model by asking NetManager for an AllChapterService and returning
 * that service's observable unchanged.
 */
package com.example.eli.lunyu.model.impl;

import com.example.eli.lunyu.api.AllChapterService;
import com.example.eli.lunyu.data.AllChapterData;
import com.example.eli.lunyu.data.HttpResult;
import com.example.eli.lunyu.model.IAllChapterModel;
import com.example.eli.lunyu.net.NetManager;

import java.util.List;

import rx.Observable;

public class AllChapterModelImpl implements IAllChapterModel {
    public AllChapterModelImpl() {
    }

    @Override
    public Observable<HttpResult<List<AllChapterData>>> getAllChapterData(String appkey) {
        // The service is requested anew on every call, and this class holds no state between
        // calls.
        AllChapterService service = NetManager.getInstance().create(AllChapterService.class);
        return service.getAllChapterData(appkey);
    }

}
