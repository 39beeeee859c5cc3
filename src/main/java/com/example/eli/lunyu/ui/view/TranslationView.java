/*
 * Callback for delivering the chapter list for translations, with failure inherited.
 */
package com.example.eli.lunyu.ui.view;

import com.example.eli.lunyu.data.AllChapterData;

import java.util.List;

public interface TranslationView extends IBaseView {
    void onSuccess(List<AllChapterData> list_chapter);
}
