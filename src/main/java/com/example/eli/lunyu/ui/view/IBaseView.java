/*
 * Failure callback inherited by the chapter, detail and translation view contracts.
 */
package com.example.eli.lunyu.ui.view;

public interface IBaseView {
    void onError();
}
