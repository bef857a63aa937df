/*
 * Reports one int type value through a single method, so a lambda can implement it.
 */
package com.evnorix.recyclingcarproject.callback;

public interface OnOneResultListener {
    void oneResult(int type);

}
