/*
 * Holds one month with d_num and d_over_num counts as strings; toString prints all three in
 * quotes.
 */
package com.evnorix.recyclingcarproject.bean;

public class TearHistoryBean {
    public String month;
    public String d_num;
    public String d_over_num;

    @Override
    public String toString() {
        return "TearHistoryBean{" +
                "month='" + month + '\'' +
                ", d_num='" + d_num + '\'' +
                ", d_over_num='" + d_over_num + '\'' +
                '}';
    }
}
