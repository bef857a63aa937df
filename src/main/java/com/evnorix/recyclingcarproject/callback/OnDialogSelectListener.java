/*
 * Receives a chosen index with its name through one method, so it works as a lambda.
 */
package com.evnorix.recyclingcarproject.callback;

public interface OnDialogSelectListener {
    void onSelect(int selectIndex, String selectName);
}
