/*
 * One month of three counters, all kept as Strings.
 */
package com.evnorix.recyclingcarproject.bean;

public class LeaderHistoryBean {

    /**
     * month : 2019-07
     * mo_num : 6
     * yu_num : 5
     * chai_num : 3
     */

    public String month;
    public String mo_num;
    public String yu_num;
    public String chai_num;

    @Override
    public String toString() {
        // The counters print without quotes and month with quotes, e.g. mo_num=6, yu_num=5.
        return "LeaderHistoryBean{" +
                "month='" + month + '\'' +
                ", mo_num=" + mo_num +
                ", yu_num=" + yu_num +
                ", chai_num=" + chai_num +
                '}';
    }
}
