/*
 * Detail record with seven image URL fields, a time, remarks and two lists: ListBean parts lines
 * and GuListBean weighted-type lines. All values are Strings, so counts and weights must be parsed
 * before any totals. toString prints the URLs and time quoted and the lists through their own
 * toString methods.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class LeaderTearDetailBean {

    /**
     * take_time : 1566390902
     * gu_list : [{"class_type_name":"屑钢","kg":"2.0000","remarks":""}]
     * remarks :
     */

    public String before_chai_img_url;
    /**
     * Each photo kind has its own field rather than a list entry, so adding a kind means a new
     * field here and in toString.
     */
    public String over_chai_img_url;
    public String vin_img_url;
    public String engine_img_url;
    public String qiao_img_url;
    public String fangxiang_img_url;
    public String biansu_img_url;
    public String take_time;
    public String remarks;
    /**
     * list and gu_list start null when not set, so iterate only after a null check.
     */
    public List<ListBean> list;
    public List<GuListBean> gu_list;

    @Override
    public String toString() {
        return "LeaderTearDetailBean{" +
                "before_chai_img_url='" + before_chai_img_url + '\'' +
                ", over_chai_img_url='" + over_chai_img_url + '\'' +
                ", vin_img_url='" + vin_img_url + '\'' +
                ", engine_img_url='" + engine_img_url + '\'' +
                ", qiao_img_url='" + qiao_img_url + '\'' +
                ", fangxiang_img_url='" + fangxiang_img_url + '\'' +
                ", biansu_img_url='" + biansu_img_url + '\'' +
                ", take_time='" + take_time + '\'' +
                ", list=" + list +
                ", gu_list=" + gu_list +
                '}';
    }

    /**
     * One parts line. The sample weight .001 has no leading zero, which both Double.parseDouble
     * and new BigDecimal accept.
     */
    public static class ListBean {
        /**
         * spare_parts_name : 品名22
         * num : 10
         * weight : .001
         * spare_parts_type_name : 大类
         * colour : 黄色
         * create_time : 1566390775
         * is_five_all : 30
         */

        public String spare_parts_name;
        public String num;
        public String weight;
        public String spare_parts_type_name;
        public String colour;
        public String create_time;
        /**
         * is_five_all is a code kept as text. part_img is not in the sample and may stay null.
         */
        public String is_five_all;
        public String part_img;

        @Override
        public String toString() {
            return "ListBean{" +
                    "spare_parts_name='" + spare_parts_name + '\'' +
                    ", num='" + num + '\'' +
                    ", weight='" + weight + '\'' +
                    ", spare_parts_type_name='" + spare_parts_type_name + '\'' +
                    ", colour='" + colour + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", is_five_all='" + is_five_all + '\'' +
                    ", part_img='" + part_img + '\'' +
                    '}';
        }
    }

    /**
     * One line with a type name, a kilogram value with four decimals in the sample, and remarks
     * that may be empty. Summing kg needs parsing: new BigDecimal("2.0000").add(new
     * BigDecimal("1.5")) gives 3.5000.
     */
    public static class GuListBean {
        /**
         * class_type_name : 屑钢
         * kg : 2.0000
         * remarks :
         */

        public String class_type_name;
        public String kg;
        public String remarks;

        @Override
        public String toString() {
            return "GuListBean{" +
                    "solid_waste_type_name='" + class_type_name + '\'' +
                    ", kg='" + kg + '\'' +
                    ", remarks='" + remarks + '\'' +
                    '}';
        }
    }
}
