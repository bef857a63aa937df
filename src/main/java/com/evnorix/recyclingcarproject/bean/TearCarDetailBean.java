/*
 * Holds a car's teardown detail: vehicle identity and status strings plus three nested objects for
 * the chai, yu and take-apart steps. No class here overrides toString, so printing one gives the
 * default class name and hash code.
 */
package com.evnorix.recyclingcarproject.bean;

public class TearCarDetailBean {
    public String id;
    public String car_id;
    public String car_number;
    public String number_type;
    public String car_type_id;
    public String brand_model;
    public String scrap_type;
    public String engine_number;
    public String is_jianxiao;
    public String vin;
    public String car_type;
    public String create_time;
    public String remarks;
    public String actual_net_weight;
    public String is_chai_over;
    public String order_num;
    public String chai_over_time;
    public String car_remarks;
    public String chai_user_id;
    public String chai_remarks;
    public ChaiInfoBean chai_info;
    public String gui_time;
    public String is_yu_over;
    public String yu_over_time;
    public String yu_remarks;
    public YuInfoBean yu_info;
    public String status;
    public TakeApartInfoBean take_apart_info;

    /**
     * Its status is an int, while the outer class's status is a String, so the two must be read
     * differently.
     */
    public static class ChaiInfoBean {

        public int status;
        public String name;
        public String time;
        public String remarks;
    }

    public static class YuInfoBean {

        public int status;
        public String id;
        public String name;
        public String time;
        public String remarks;
    }

    /**
     * Carries assignment data as strings, including its own chai_user_id and chai_remarks
     * alongside the outer fields with the same names.
     */
    public static class TakeApartInfoBean {

        public String chai_user_id;
        public String distribution_time;
        public String take_apart_type;
        public String take_apart_class;
        public String team_id;
        public String price;
        public String yu_user_id;
        public String chai_remarks;
    }
}
