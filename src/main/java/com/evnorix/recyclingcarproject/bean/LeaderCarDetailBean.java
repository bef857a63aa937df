/*
 * Detail record of one car with flat String fields plus five nested parts. TakeApartInfoBean,
 * YuInfoBean and ChaiInfoBean are single objects, and VerificationListBean and SparePartsListBean
 * come as lists. All values, including counts, weights and times, are Strings, so nothing is
 * parsed or validated here. The single nested objects start null, so callers must check each
 * before reading, e.g. yu_info before yu_info.status. toString chains the nested toString methods
 * and gives the whole tree on one line.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class LeaderCarDetailBean {

    /**
     * id : 31350394
     * car_id : 5
     * number_type : 完整车 00
     * car_type_id : 35
     * brand_model : UI
     * scrap_type : 绿色D级 00
     * engine_number : 585
     * is_jianxiao : 不剪孝 00
     * vin : 6585466656
     * create_time : 1558510038
     * remarks : 60
     * car_remarks : 属性区
     * order_num : 1
     * gui_time : 1558510038
     * actual_net_weight : 60
     * is_chai_over : 10
     * chai_over_time : 1559988148
     * yu_info : {"id":"人名","status":10,"name":"dffdfdfdf","time":"fffff","remarks":"korkko"}
     * verification_list : [{"id":"31455460","admin_id":"人名","admin_name":"人名","type":"10","remarks":"iiiiiiiiiii","car_id":"37","create_time":"1560160576","update_time":"1560160576"},{"id":"31869537","admin_id":"人名","admin_name":"人名","type":"10","remarks":"ttrrtr","car_id":"37","create_time":"1560163738","update_time":"1560163738"},{"id":"人名","admin_id":"人名","admin_name":"人名","type":"20","remarks":"itit","car_id":"人名","create_time":"人名","update_time":"人名"}]
     * spare_parts_list : [{"spare_parts_name":"帆帆帆帆帆帆","num":"5","create_time":"1560162171"},{"spare_parts_name":"他","num":"5","create_time":"1560162326"}]
     */

    public String id;
    public String car_id;
    public String car_number;
    /**
     * number_type, scrap_type and is_jianxiao hold a label and a two-digit code in one
     * space-separated string, as in InfoCarListBean.
     */
    public String number_type;
    public String car_type_id;
    public String brand_model;
    public String scrap_type;
    public String engine_number;
    public String is_jianxiao;
    public String vin;
    /**
     * create_time, gui_time and chai_over_time are digit strings in the sample and are kept as
     * text. Any conversion is up to the caller.
     */
    public String create_time;
    public String remarks;
    public String car_remarks;
    public String order_num;
    public String gui_time;
    /**
     * Text, so comparisons must parse it. As strings, "100" sorts before "60".
     */
    public String actual_net_weight;
    public String is_chai_over;
    public String chai_over_time;
    /**
     * take_apart_info and chai_info are absent from the sample while yu_info is present, so each
     * nested object needs its own null check.
     */
    public TakeApartInfoBean take_apart_info;
    public YuInfoBean yu_info;
    public ChaiInfoBean chai_info;
    /**
     * Both lists start null when not set. A missing list and an empty one both need handling
     * before iteration.
     */
    public List<VerificationListBean> verification_list;
    public List<SparePartsListBean> spare_parts_list;
    public String status;
    public String weight;
    public String price_type;
    public String price_one;

    /**
     * gui_time is printed without quotes, unlike the other time fields, so a null shows as
     * gui_time=null.
     */
    @Override
    public String toString() {
        return "LeaderCarDetailBean{" +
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
                ", gui_time=" + gui_time +
                ", actual_net_weight='" + actual_net_weight + '\'' +
                ", is_chai_over='" + is_chai_over + '\'' +
                ", chai_over_time='" + chai_over_time + '\'' +
                ", take_apart_info=" + take_apart_info +
                ", yu_info=" + yu_info +
                ", chai_info=" + chai_info +
                ", verification_list=" + verification_list +
                ", spare_parts_list=" + spare_parts_list +
                '}';
    }

    /**
     * Nested block of two type labels, a price, three id fields, remarks and a distribution time,
     * all text. new BigDecimal("300.0") keeps the one-decimal scale of the sample price.
     */
    public static class TakeApartInfoBean {
        /**
         * take_apart_class : 喜乐喜1
         * take_apart_type : 手工拆解 00
         * price : 300.0
         * team_id : 人名
         * yu_user_id : 人名
         * chai_user_id : 人名
         * distribution_time : 1559803200
         */

        public String take_apart_class;
        public String take_apart_type;//拆车类型
        public String price;//预计工时
        public String team_id;
        public String yu_user_id;
        public String chai_user_id;
        public String chai_remarks;//预处理备注，负责人备注
        public String distribution_time;

        @Override
        public String toString() {
            // chai_remarks is printed without quotes, so a null shows as chai_remarks=null.
            return "TakeApartInfoBean{" +
                    "take_apart_class='" + take_apart_class + '\'' +
                    ", take_apart_type='" + take_apart_type + '\'' +
                    ", price='" + price + '\'' +
                    ", team_id='" + team_id + '\'' +
                    ", yu_user_id='" + yu_user_id + '\'' +
                    ", chai_user_id='" + chai_user_id + '\'' +
                    ", chai_remarks=" + chai_remarks +
                    ", distribution_time='" + distribution_time + '\'' +
                    '}';
        }
    }

    /**
     * Nested block of id, status code, name, time and remarks. status is printed unquoted in
     * toString, while the rest are quoted.
     */
    public static class YuInfoBean {
        /**
         * id : 人名
         * status : 10
         * name : dffdfdfdf
         * time : fffff
         * remarks : korkko
         */

        public String id;
        public String status;
        public String name;
        public String time;
        public String remarks;

        @Override
        public String toString() {
            return "YuInfoBean{" +
                    "id='" + id + '\'' +
                    ", status=" + status +
                    ", name='" + name + '\'' +
                    ", time='" + time + '\'' +
                    ", remarks='" + remarks + '\'' +
                    '}';
        }
    }

    /**
     * Same shape as YuInfoBean without id. The sample time here is a digit string, while
     * YuInfoBean's sample time is free text, so the two time fields cannot be parsed the same way.
     */
    public static class ChaiInfoBean {
        /**
         * status : 10
         * time : 1559988148
         * remarks : iiiiiiiiiiiiiiiiiiiii
         */

        public String status;
        public String name;
        public String time;
        public String remarks;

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

    /**
     * One entry of verification_list. type is a code kept as text, and both 10 and 20 occur in the
     * sample.
     */
    public static class VerificationListBean {
        /**
         * id : 31455460
         * admin_id : 人名
         * admin_name : 人名
         * type : 10
         * remarks : iiiiiiiiiii
         * car_id : 37
         * create_time : 1560160576
         * update_time : 1560160576
         */

        public String id;
        public String admin_id;
        public String admin_name;
        public String type;
        public String remarks;
        public String car_id;
        public String create_time;
        public String update_time;

        @Override
        public String toString() {
            return "VerificationListBean{" +
                    "id='" + id + '\'' +
                    ", admin_id='" + admin_id + '\'' +
                    ", admin_name='" + admin_name + '\'' +
                    ", type='" + type + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", car_id='" + car_id + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    '}';
        }
    }

    /**
     * One line of spare_parts_list with a name, a count and a time, all text. num must be parsed
     * before summing: two lines of "5" total 10 only after Integer.parseInt.
     */
    public static class SparePartsListBean {
        /**
         * spare_parts_name : 帆帆帆帆帆帆
         * num : 5
         * create_time : 1560162171
         */

        public String spare_parts_name;
        public String num;
        public String create_time;

        @Override
        public String toString() {
            return "SparePartsListBean{" +
                    "spare_parts_name='" + spare_parts_name + '\'' +
                    ", num='" + num + '\'' +
                    ", create_time='" + create_time + '\'' +
                    '}';
        }
    }
}
