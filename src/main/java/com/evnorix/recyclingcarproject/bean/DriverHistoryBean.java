/*
 * One month's row of two counters, all kept as Strings, so values must be parsed before any sum or
 * comparison.
 */
package com.evnorix.recyclingcarproject.bean;

public class DriverHistoryBean {

    /**
     * month : 2019-05
     * tu_num : 0
     * tu_num_over : 12
     */

    public String month;
    /**
     * These counters are Strings here but ints in DriverInfoBean.KpiBean, so the same keys need
     * different handling in the two beans.
     */
    public String tu_num;
    public String tu_num_over;

    @Override
    public String toString() {
        return "DriverHistoryBean{" +
                "month='" + month + '\'' +
                ", tu_num='" + tu_num + '\'' +
                ", tu_num_over='" + tu_num_over + '\'' +
                '}';
    }
}
