/*
 * Holds a month with p_num and p_over_num Strings, the same two names that PreUserInfoBean.KpiBean
 * uses. toString quotes all three.
 */
package com.evnorix.recyclingcarproject.bean;

public class PreHistoryBean {

    public String month;
    public String p_num;
    public String p_over_num;

    @Override
    public String toString() {
        return "PreHistoryBean{" +
                "month='" + month + '\'' +
                ", p_num='" + p_num + '\'' +
                ", p_over_num='" + p_over_num + '\'' +
                '}';
    }
}
