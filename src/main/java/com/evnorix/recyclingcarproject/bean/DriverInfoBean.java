/*
 * Combines a counter pair (KpiBean) with a list of InformationBean entries. Unlike most beans here
 * it has getters and setters, but they only read and replace the public fields. A list passed to
 * setInformation is stored by reference and stays shared with the caller.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class DriverInfoBean {

    /**
     * kpi : {"tu_num":0,"tu_num_over":8}
     * information : [{"id":"21382502","type":"0"},{"id":"21352669","type":"1"},{"id":"21367936","type":"1"},{"id":"21124705","type":"1"}]
     */

    public KpiBean kpi;
    /**
     * Elements are the full InformationBean, although the sample shows only id and type per entry.
     */
    public List<InformationBean> information;

    public KpiBean getKpi() {
        return kpi;
    }

    public void setKpi(KpiBean kpi) {
        this.kpi = kpi;
    }

    public List<InformationBean> getInformation() {
        return information;
    }

    public void setInformation(List<InformationBean> information) {
        this.information = information;
    }

    /**
     * KpiBean has no toString override, so kpi prints as the default class name and hash code
     * rather than its counters.
     */
    @Override
    public String toString() {
        return "DriverInfoBean{" +
                "kpi=" + kpi +
                ", information=" + information +
                '}';
    }

    /**
     * Counters are ints, so a value that was never set reads as 0, the same as a real zero.
     */
    public static class KpiBean {
        /**
         * tu_num : 0
         * tu_num_over : 8
         */

        public int tu_num;
        public int tu_num_over;


        public int getTu_num_over() {
            return tu_num_over;
        }

        public void setTu_num_over(int tu_num_over) {
            this.tu_num_over = tu_num_over;
        }

        public int getTu_num() {
            return tu_num;
        }

        public void setTu_num(int tu_num) {
            this.tu_num = tu_num;
        }
    }
}
