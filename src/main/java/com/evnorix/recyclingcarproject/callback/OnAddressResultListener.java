/*
 * Delivers a result string with its code, and separately asks for loading to be dismissed.
 */
package com.evnorix.recyclingcarproject.callback;

public interface OnAddressResultListener {
    void result(String result, String resultCode);
    void dismissLoading();
}
