/*
 * Callback for delivering one chapter's detail data, with failure inherited.
 */
package com.example.eli.lunyu.ui.view;

import com.example.eli.lunyu.data.DetailData;

public interface DetailView extends IBaseView {
    void onSuccess(DetailData detailData);
}
