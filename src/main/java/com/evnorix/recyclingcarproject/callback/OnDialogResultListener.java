/*
 * A single method with no arguments, so a lambda can implement it.
 */
package com.evnorix.recyclingcarproject.callback;

public interface OnDialogResultListener {
    void onSure();
}
