/*
 * Groups one KpiBean of two counters, d_num and d_over_num, with a list of InformationBean;
 * toString prints both through their own toString.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class TearUserInfoBean {
    public KpiBean kpi;
    public List<InformationBean> information;

    @Override
    public String toString() {
        return "TearUserInfoBean{" +
                "kpi=" + kpi +
                ", information=" + information +
                '}';
    }

    /**
     * The counters are strings that toString prints unquoted, for example KpiBean{d_num=5,
     * d_over_num=3}.
     */
    public static class KpiBean {
        public String d_num;
        public String d_over_num;

        @Override
        public String toString() {
            return "KpiBean{" +
                    "d_num=" + d_num +
                    ", d_over_num=" + d_over_num +
                    '}';
        }
    }
}
