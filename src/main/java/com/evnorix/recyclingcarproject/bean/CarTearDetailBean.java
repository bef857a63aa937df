/*
 * Groups the image URL strings, a time string and a remark for one vehicle with two lists of
 * nested rows: gu_list holds GuListBean entries and list holds ListBean entries. toString prints
 * the scalar URL and time fields and then both lists, each through its elements' own toString.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class CarTearDetailBean {


    public String before_chai_img_url;
    public String over_chai_img_url;
    public String vin_img_url;
    public String engine_img_url;
    public String qiao_img_url;
    public String fangxiang_img_url;
    public String biansu_img_url;
    public String take_time;

    /**
     * Either list is null when the source had no such key, and toString then prints null for it.
     */
    public List<GuListBean> gu_list;
    public List<ListBean> list;

    public String chai_over_remarks;

    @Override
    public String toString() {
        return "CarTearDetailBean{" +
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
     * One row pairing a class_type_name with a kg amount kept as text, so any total across rows
     * needs parsing each kg first.
     */
    public static class GuListBean {

        public String class_type_name;
        public String kg;

        @Override
        public String toString() {
            return "GuListBean{" +
                    "solid_waste_type_name='" + class_type_name + '\'' +
                    ", kg='" + kg + '\'' +
                    '}';
        }
    }

    /**
     * One row with a name, a count, a weight and other details, all as text; num and weight must
     * be parsed before use in arithmetic, and either may be null.
     */
    public static class ListBean {

        public String spare_parts_name;
        public String num;
        public String weight;
        public String class_type_name;
        public String colour;
        public String create_time;

        public String is_five_all;
        public String part_img;

        @Override
        public String toString() {
            return "ListBean{" +
                    "spare_parts_name='" + spare_parts_name + '\'' +
                    ", num='" + num + '\'' +
                    ", weight=" + weight +
                    ", class_type_name='" + class_type_name + '\'' +
                    ", colour='" + colour + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", is_five_all='" + is_five_all + '\'' +
                    ", part_img='" + part_img + '\'' +
                    '}';
        }
    }
}
