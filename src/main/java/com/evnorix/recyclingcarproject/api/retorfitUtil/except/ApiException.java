/*
 * Unchecked exception holding the server's error code and message; the message also goes to
 * RuntimeException, so getMessage and getMsg return the same text.
 */
package com.evnorix.recyclingcarproject.api.retorfitUtil.except;

/**
 * 服务器返回的错误（code 不为 1）
 */
public class ApiException extends RuntimeException {

    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
