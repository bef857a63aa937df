/*
 * Holds the detail of one car: identification fields, timestamps, and the completion flags and
 * times for the yu and chai stages, plus three nested objects. TakeApartInfoBean carries
 * take_apart_class and take_apart_type, price, team_id, the yu and chai user ids, and
 * distribution_time. YuInfoBean and ChaiInfoBean each carry a stage's status, name, time and
 * remarks. Some values appear at two levels, such as yu_user_id and chai_remarks, and nothing here
 * keeps the copies in step.
 */
package com.evnorix.recyclingcarproject.bean;

public class PreCarDetailBean {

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
    public String create_time;
    public String remarks;
    public String car_remarks;
    public String order_num;
    public String gui_time;
    public String actual_net_weight;
    /**
     * is_chai_over and is_yu_over are Strings, so completion is read by comparing text. Each pairs
     * with its own *_over_time String.
     */
    public String is_chai_over;
    public String chai_over_time;
    public String is_yu_over;
    public String yu_over_time;
    public String car_type;
    public String status;
    /**
     * Each nested object is null until assigned, so reading take_apart_info.price on a missing
     * holder throws NullPointerException.
     */
    public TakeApartInfoBean take_apart_info;
    public YuInfoBean yu_info;
    /**
     * yu_remarks and chai_remarks sit at the top level, while YuInfoBean and ChaiInfoBean also
     * have remarks fields. These are separate values.
     */
    public String yu_remarks;
    public ChaiInfoBean chai_info;
    public String yu_user_id;
    public String chai_remarks;

    @Override
    public String toString() {
        return "PreCarDetailBean{" +
                "id='" + id + '\'' +
                ", car_id='" + car_id + '\'' +
                ", car_number='" + car_number + '\'' +
                ", number_type='" + number_type + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", vin='" + vin + '\'' +
                ", create_time='" + create_time + '\'' +
                ", remarks='" + remarks + '\'' +
                ", car_remarks='" + car_remarks + '\'' +
                ", order_num='" + order_num + '\'' +
                ", gui_time='" + gui_time + '\'' +
                ", actual_net_weight='" + actual_net_weight + '\'' +
                ", is_chai_over='" + is_chai_over + '\'' +
                ", chai_over_time='" + chai_over_time + '\'' +
                ", is_yu_over='" + is_yu_over + '\'' +
                ", yu_over_time='" + yu_over_time + '\'' +
                ", take_apart_info=" + take_apart_info +
                ", yu_info=" + yu_info +
                ", chai_info=" + chai_info +
                '}';
    }

    /**
     * A static nested type with eight Strings; its toString lists all of them, quoted, in
     * declaration order.
     */
    public static class TakeApartInfoBean {

        public String take_apart_class;
        public String take_apart_type;
        public String price;
        public String team_id;
        public String yu_user_id;
        public String chai_user_id;
        public String distribution_time;
        public String chai_remarks;

        @Override
        public String toString() {
            return "TakeApartInfoBean{" +
                    "take_apart_class='" + take_apart_class + '\'' +
                    ", take_apart_type='" + take_apart_type + '\'' +
                    ", price='" + price + '\'' +
                    ", team_id='" + team_id + '\'' +
                    ", yu_user_id='" + yu_user_id + '\'' +
                    ", chai_user_id='" + chai_user_id + '\'' +
                    ", distribution_time='" + distribution_time + '\'' +
                    ", chai_remarks='" + chai_remarks + '\'' +
                    '}';
        }
    }

    /**
     * Unlike TakeApartInfoBean, its toString leads with status and prints it unquoted, while the
     * other four fields are quoted.
     */
    public static class YuInfoBean {

        public String status;
        public String name;
        public String time;
        public String id;
        public String remarks;

        @Override
        public String toString() {
            return "YuInfoBean{" +
                    "status=" + status +
                    ", name='" + name + '\'' +
                    ", time='" + time + '\'' +
                    ", id='" + id + '\'' +
                    ", remarks='" + remarks + '\'' +
                    '}';
        }
    }

    /**
     * toString prints status first even though it is declared last, so the output order differs
     * from the field order.
     */
    public static class ChaiInfoBean {

        public String name;
        public String time;
        public String remarks;
        public String status;

        @Override
        public String toString() {
            return "ChaiInfoBean{" +
                    "status=" + status +
                    ", name='" + name + '\'' +
                    ", time='" + time + '\'' +
                    ", remarks='" + remarks + '\'' +
                    '}';
        }
    }
}
