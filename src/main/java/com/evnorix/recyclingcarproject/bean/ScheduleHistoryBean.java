/*
 * Holds monthly counts as strings; toString prints month first, then pa_distribution_car_num
 * before dc_num_all, which differs from declaration order.
 */
package com.evnorix.recyclingcarproject.bean;

public class ScheduleHistoryBean {

    public String month;
    public String dc_num_all;
    public String pa_distribution_car_num;

    @Override
    public String toString() {
        return "ScheduleHistoryBean{" +
                "month='" + month + '\'' +
                ", pa_distribution_car_num=" + pa_distribution_car_num +
                ", dc_num_all=" + dc_num_all +
                '}';
    }
}
