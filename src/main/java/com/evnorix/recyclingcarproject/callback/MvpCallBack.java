/*
 * Generic callback that takes typed data on success, a String code on failure, and a final flag.
 */
package com.evnorix.recyclingcarproject.callback;

public interface MvpCallBack<T>{
     void onSuccess(T data, String msg);
     void onFailure(String code, String msg);
     void onFinally(boolean isSuccess, String msg);
}
