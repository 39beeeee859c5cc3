/*
 * Contract for a dialog that can be shown, dismissed and asked whether it is currently showing.
 */
package com.example.eli.lunyu.data;

public interface BaseDialog {
    void show();
    void dismiss();
    Boolean isShow();
}
