/*
 * Callback for delivering the full chapter list, with failure inherited.
 */
package com.example.eli.lunyu.ui.view;

import com.example.eli.lunyu.data.AllChapterData;

import java.util.List;

public interface AllChapterView extends IBaseView {
    void onSuccess(List<AllChapterData> chapters);
}
