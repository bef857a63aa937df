/*
 * Groups a single KpiBean of two counters with a list of InformationBean; only the nested KpiBean
 * overrides toString, so printing the outer object gives the default class name and hash form.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class ScheduleUserInfo {

    public KpiBean kpi;
    public List<InformationBean> information;

    public static class KpiBean {

        public String pa_enter_customer_num;
        public String ec_num;

        @Override
        public String toString() {
            return "KpiBean{" +
                    "pa_enter_customer_num='" + pa_enter_customer_num + '\'' +
                    ", ec_num=" + ec_num +
                    '}';
        }
    }
}
