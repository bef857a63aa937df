/*
 * One month of four counters. Two are Strings and two are ints, so similar-looking numbers need
 * different handling.
 */
package com.evnorix.recyclingcarproject.bean;

public class HistoryKPIBean {

    /**
     * month : 2019-05
     * pa_enter_customer_num : 0
     * ec_num : 0
     * pa_transacted_customer_num : 0
     * tc_num : 0
     */

    public String month;
    public String pa_enter_customer_num;
    /**
     * An int reads 0 when never set, so a missing value and a real zero look the same. The String
     * counters beside it stay null instead.
     */
    public int ec_num;
    public String pa_transacted_customer_num;
    public int tc_num;

    @Override
    public String toString() {
        // Strings are quoted and ints are not, e.g. pa_enter_customer_num='0', ec_num=0.
        return "HistoryKPIBean{" +
                "month='" + month + '\'' +
                ", pa_enter_customer_num='" + pa_enter_customer_num + '\'' +
                ", ec_num=" + ec_num +
                ", pa_transacted_customer_num='" + pa_transacted_customer_num + '\'' +
                ", tc_num=" + tc_num +
                '}';
    }
}
