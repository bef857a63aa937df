/*
 * Pairs a KPI block with an information list of InformationBean entries.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class BusinessUserInfoBean {

    /**
     * kpi : {"pa_enter_customer_num":"","ec_num":0,"pa_transacted_customer_num":"","tc_num":0}
     * information : []
     */

    public KpiBean kpi;
    public List<InformationBean> information;

    @Override
    public String toString() {
        return "BusinessUserInfoBean{" +
                "kpi=" + kpi +
                ", information=" + information +
                '}';
    }

    /**
     * Separate from AllBean.KpiBean despite the same name; it has two String counts and two int
     * counters.
     */
    public static class KpiBean {
        /**
         * pa_enter_customer_num :
         * ec_num : 0
         * pa_transacted_customer_num :
         * tc_num : 0
         */

        public String pa_enter_customer_num;//签约客户数
        /**
         * ec_num and tc_num are ints, so a missing key leaves 0 and toString prints 0, never null.
         */
        public int ec_num;
        public String pa_transacted_customer_num;//成交客户数
        public int tc_num;

        @Override
        public String toString() {
            return "KpiBean{" +
                    "pa_enter_customer_num='" + pa_enter_customer_num + '\'' +
                    ", ec_num=" + ec_num +
                    ", pa_transacted_customer_num='" + pa_transacted_customer_num + '\'' +
                    ", tc_num=" + tc_num +
                    '}';
        }
    }

}
