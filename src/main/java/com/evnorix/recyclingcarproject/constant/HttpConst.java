/*
 * Holds the network result codes and base addresses. baseApiIp joins baseIp and the v1/ prefix at
 * compile time.
 */
package com.evnorix.recyclingcarproject.constant;

public class HttpConst {
    public static final String BASE_SALT = "";

    //接口返回成功
    public static final int ResultOk = 1;
    //token 错误
    public static int ResultCodeInvalid = 10001;
    //重新登录
    public static int ResultCodeReLogin = 10004;
    public static final String baseIp = "https://app.carrecycle.example/";
    public static final String baseApiHead = "v1/";
    public static final String baseApiIp = baseIp + baseApiHead;
}
