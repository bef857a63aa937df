/*
 * Serializable detail record for one car. It mixes order data, customer and bank fields, vehicle
 * data, stage times, codes with their display names, address data and a list of FollowListBean
 * follow-up records. Every scalar is a String, including addr_json, whose sample value is an
 * object. get_car_type, wait_id, customer_id, ti_addr_json and address are absent from the sample
 * and from toString.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the default one is derived from the class shape, so adding or
 * removing fields changes the identity of the serialized form.
 */
public class CarDetailBean implements Serializable {

    /**
     * car_number : 粤A12345
     * order_type : 1
     * order_num : SY122333
     * customer_name :
     * phone :
     * desire : 2
     * addr_json : {"ti_province_code":130000,"ti_city_code":130100,"ti_area_code":130131,"ti_address":""}
     * order_time : 1472360100
     * number_type : 0
     * car_type_id : 3
     * brand_model : 宝马
     * scrap_type : 1
     * engine_number :
     * is_jianxiao : 0
     * vin : 11223344
     * remarks :
     * price : 550
     * prov : -1
     * city : -1
     * area : -1
     * settlement_str :
     * settlement_url :
     * condition : []
     * status : 1
     * distribution_time :
     * weigh_time :
     * gui_time :
     * pretreatment_time :
     * take_time :
     * id : 1
     * bank_num :
     * bank_name :
     * bank_user_name :
     * car_type_name : 轿车/轿跑车
     * number_type_name : 正式车牌
     * scrap_type_name :
     * desire_name : 19
     * is_jianxiao_str : 不剪消
     * follow_list : [{"id":"15265","content":"测试记录","user_id":"459","wait_car_id":"1","create_time":"2019-07-26 17:25:32","update_time":"2019-07-26 17:25:32"},{"id":"15264","content":"测试记录","user_id":"459","wait_car_id":"1","create_time":"2019-07-26 17:25:25","update_time":"2019-07-26 17:25:25"}]
     */

    public String car_number;
    public String order_type;
    public String order_num;
    public String customer_name;
    public String phone;
    public String desire;
    /**
     * Declared String although the sample shows an object with ti_province_code, ti_city_code,
     * ti_area_code and ti_address, so readers get text and must parse it themselves.
     */
    public String addr_json;
    /**
     * The sample gives an integer here; it is kept as a String and not converted in this class.
     */
    public String order_time;
    public String number_type;
    public String car_type_id;
    public String brand_model;
    public String scrap_type;
    public String engine_number;
    public String is_jianxiao;
    public String vin;
    public String remarks;
    public String price;
    /**
     * prov, city and area are separate code strings, set to -1 in the sample, held apart from the
     * codes inside addr_json.
     */
    public String prov;
    public String city;
    public String area;
    public String settlement_str;
    public String settlement_url;
    public String status;
    public String get_car_type;
    public String wait_id;
    public String distribution_time;
    public String weigh_time;
    public String gui_time;
    public String pretreatment_time;
    public String take_time;
    public String id;
    public String bank_num;
    public String bank_name;
    public String bank_user_name;
    public String car_type_name;
    public String number_type_name;
    public String scrap_type_name;
    public String desire_name;
    public String is_jianxiao_str;
    public String customer_id;
    /**
     * Not in the sample, a String like addr_json, and likewise not printed by toString.
     */
    public String ti_addr_json;
    public List<String> condition;
    /**
     * Each element type must stay Serializable for a CarDetailBean holding follow records to
     * serialize without error.
     */
    public List<FollowListBean> follow_list;

    /**
     * Declared apart from the other fields and left out of toString.
     */
    public String address;

    @Override
    public String toString() {
        // Prints condition right after settlement_url rather than in declaration order, quotes
        // every String, and prints follow_list through each FollowListBean.toString.
        return "CarDetailBean{" +
                "car_number='" + car_number + '\'' +
                ", order_type='" + order_type + '\'' +
                ", order_num='" + order_num + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", phone='" + phone + '\'' +
                ", desire='" + desire + '\'' +
                ", addr_json='" + addr_json + '\'' +
                ", order_time='" + order_time + '\'' +
                ", number_type='" + number_type + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", vin='" + vin + '\'' +
                ", remarks='" + remarks + '\'' +
                ", price='" + price + '\'' +
                ", prov='" + prov + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", settlement_str='" + settlement_str + '\'' +
                ", settlement_url='" + settlement_url + '\'' +
                ", condition=" + condition +
                ", status='" + status + '\'' +
                ", distribution_time='" + distribution_time + '\'' +
                ", weigh_time='" + weigh_time + '\'' +
                ", gui_time='" + gui_time + '\'' +
                ", pretreatment_time='" + pretreatment_time + '\'' +
                ", take_time='" + take_time + '\'' +
                ", id='" + id + '\'' +
                ", bank_num='" + bank_num + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", bank_user_name='" + bank_user_name + '\'' +
                ", car_type_name='" + car_type_name + '\'' +
                ", number_type_name='" + number_type_name + '\'' +
                ", scrap_type_name='" + scrap_type_name + '\'' +
                ", desire_name='" + desire_name + '\'' +
                ", is_jianxiao_str='" + is_jianxiao_str + '\'' +
                ", follow_list=" + follow_list +
                '}';
    }

    /**
     * Static nested and Serializable, so follow records go through Java serialization with the
     * CarDetailBean that holds them.
     */
    public static class FollowListBean implements Serializable{
        /**
         * id : 15265
         * content : 测试记录
         * user_id : 459
         * wait_car_id : 1
         * create_time : 2019-07-26 17:25:32
         * update_time : 2019-07-26 17:25:32
         */

        public String id;
        public String content;
        public String user_id;
        public String wait_car_id;
        public String create_time;
        public String update_time;

        @Override
        public String toString() {
            // Every value is quoted, so an unset content prints as content='null'.
            return "FollowListBean{" +
                    "id='" + id + '\'' +
                    ", content='" + content + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", wait_car_id='" + wait_car_id + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    '}';
        }
    }
}
