/*
 * Pairs a KpiBean with a list of InformationBean entries, like LeaderUserInfoBean but with no
 * accessors.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class PreUserInfoBean {

    public KpiBean kpi;
    public List<InformationBean> information;

    @Override
    public String toString() {
        return "PreUserInfoBean{" +
                "kpi=" + kpi +
                ", information=" + information +
                '}';
    }

    /**
     * A distinct type from LeaderUserInfoBean.KpiBean despite the shared simple name, so code that
     * imports both must qualify one. Its two Strings print unquoted.
     */
    public static class KpiBean {
        public String p_num;
        public String p_over_num;

        @Override
        public String toString() {
            return "KpiBean{" +
                    "p_num=" + p_num +
                    ", p_over_num=" + p_over_num +
                    '}';
        }
    }

}
