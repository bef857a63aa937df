/*
 * Groups one KpiBean with a list of InformationBean entries. kpi is reached through getKpi and
 * setKpi or directly, while information has no accessor and is read or set as a public field.
 * toString includes the KPI's own string form.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

/**
 * 组长账户信息
 */
public class LeaderUserInfoBean {

    /**
     * Null until assigned. toString then prints "kpi=null" instead of calling KpiBean.toString.
     */
    public KpiBean kpi;
    public List<InformationBean> information;

    public KpiBean getKpi() {
        return kpi;
    }

    public void setKpi(KpiBean kpi) {
        this.kpi = kpi;
    }


    @Override
    public String toString() {
        return "LeaderUserInfoBean{" +
                "kpi=" + kpi +
                ", information=" + information +
                '}';
    }

    /**
     * Three String values that toString prints unquoted, so a null field shows as null.
     */
    public static class KpiBean {

        public String mo_num;
        public String yu_num;
        public String chai_num;

        @Override
        public String toString() {
            return "KpiBean{" +
                    "mo_num=" + mo_num +
                    ", yu_num=" + yu_num +
                    ", chai_num=" + chai_num +
                    '}';
        }
    }
}
