/*
 * Carries a reg String and a TokenBean, which holds the access and refresh tokens and an int
 * exp_time. Both classes implement Serializable, so a LoginBean can be serialized as one object.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

/**
 * 登录后返回数据
 */
public class LoginBean implements Serializable {

    public String reg;
    public TokenBean token;

    @Override
    public String toString() {
        return "LoginBean{" +
                "reg='" + reg + '\'' +
                ", token=" + token +
                '}';
    }

    /**
     * Must stay Serializable. Serializing a LoginBean also writes token, and a non-serializable
     * TokenBean would throw NotSerializableException.
     */
    public static class TokenBean implements Serializable{

        public String access_token;
        public String refresh_token;
        /**
         * An int, so it reads 0 when never assigned.
         */
        public int exp_time;

        @Override
        public String toString() {
            return "TokenBean{" +
                    "access_token='" + access_token + '\'' +
                    ", refresh_token='" + refresh_token + '\'' +
                    ", exp_time=" + exp_time +
                    '}';
        }
    }
}
