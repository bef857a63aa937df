/*
 * Pairs an id with a display name as two public Strings, with no toString.
 */
package com.evnorix.recyclingcarproject.bean;

public class IntentionBean {
    /**
     * id : 1
     * car_desire_name : 电动车
     */

    public String id;
    public String car_desire_name;
}
