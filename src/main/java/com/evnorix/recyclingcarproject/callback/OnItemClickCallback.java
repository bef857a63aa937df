/*
 * Reports an item position plus a type string through a single method, so it works as a lambda.
 */
package com.evnorix.recyclingcarproject.callback;

public interface OnItemClickCallback {
    void onItemCallback(int position, String type);
}
