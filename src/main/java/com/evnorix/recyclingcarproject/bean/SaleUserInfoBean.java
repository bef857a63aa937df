/*
 * Groups a list of KpiBean counters and a list of InformationBean entries; toString prints both
 * lists, showing null for a list that is unset.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class SaleUserInfoBean {

    public List<KpiBean> kpi;
    public List<InformationBean> information;

    @Override
    public String toString() {
        return "SaleUserInfoBean{" +
                "kpi=" + kpi +
                ", information=" + information +
                '}';
    }

    /**
     * Holds three number and price pairs (s, so and se) as strings; toString prints them unquoted,
     * for example KpiBean{s_num=4, s_price=120, ...}.
     */
    public static class KpiBean {

        public String s_num;
        public String s_price;
        public String so_num;
        public String so_price;
        public String se_num;
        public String se_price;

        @Override
        public String toString() {
            return "KpiBean{" +
                    "s_num=" + s_num +
                    ", s_price=" + s_price +
                    ", so_num=" + so_num +
                    ", so_price=" + so_price +
                    ", se_num=" + se_num +
                    ", se_price=" + se_price +
                    '}';
        }
    }

}
