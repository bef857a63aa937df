/*
 * Generic envelope that Gson fills from each response, with data typed by the type argument.
 */
package com.evnorix.recyclingcarproject.bean;

/**
 * 接口返回的统一结构，code 为 1 表示成功
 */
public class HttpResult<T> {

    public int code;
    public String msg;
    public T data;
}
