/*
 * Holds the same car detail record as BeforeBusinessCarDetailBean, minus wait_id, introductionFee,
 * beforeCondition and the two flags. Its price type field is spelled priceType to match this
 * sample's key. Every field except the condition list is a String, and none has a default, so
 * every unset value is null.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class BusinessCarDetailBean {

    /**
     * id : 29
     * car_number :
     * factory_id : 131
     * car_type_id : 1
     * number_type : 0
     * brand_model :
     * vin :
     * engine_number :
     * scrap_type : 0
     * is_jianxiao : 0
     * user_id : 333
     * user_name :
     * customer_id : 25
     * customer_name :
     * phone :
     * bank_num :
     * bank_name :
     * bank_user_name :
     * desire : 0
     * status : 4
     * create_time : 2019-07-04 11:16:22
     * update_time : 2019-07-04 11:16:29
     * prov : -1
     * city : -1
     * area : -1
     * address :
     * address_str :
     * remarks : 111111222222222
     * distribution_time :
     * weigh_time :
     * pretreatment_time :
     * gui_time : 2019-07-04 11:16:29
     * take_time : 1
     * order_id : 0
     * order_time :
     * settlement_url :
     * price :
     * priceType : 0
     * number_type_name : 正式车牌
     * car_type_name : 轿车/轿跑车
     * scrap_type_name :
     * condition : []
     */

    public String id;
    public String car_number;
    public String factory_id;
    public String car_type_id;
    public String number_type;
    public String brand_model;
    public String vin;
    public String engine_number;
    public String scrap_type;
    public String is_jianxiao;
    public String user_id;
    public String user_name;
    public String customer_id;
    public String customer_name;
    public String phone;
    public String bank_num;
    public String bank_name;
    public String bank_user_name;
    public String desire;
    public String status;
    public String create_time;
    public String update_time;
    public String prov;
    public String city;
    public String area;
    public String address;
    public String address_str;
    public String remarks;
    public String distribution_time;
    public String weigh_time;
    public String pretreatment_time;
    public String gui_time;
    /**
     * Camel case, unlike price_type in the sibling detail bean; it has no "0" default, so it stays
     * null when the key is missing.
     */
    public String priceType;
    public String take_time;
    public String order_id;
    public String order_time;
    public String settlement_url;
    /**
     * A String that the sample leaves empty, so it can be "" rather than a number.
     */
    public String price;

    /**
     * Display names paired with number_type, car_type_id and scrap_type; the sample fills the
     * first two and leaves scrap_type_name empty.
     */
    public String number_type_name;
    public String car_type_name;
    public String scrap_type_name;
    /**
     * Holds strings only; the sample shows it as an empty list.
     */
    public List<String> condition;

    @Override
    public String toString() {
        // Ends with settlement_url and then condition, so price, priceType and the three *_name
        // fields do not appear in the output.
        return "BusinessCarDetailBean{" +
                "id='" + id + '\'' +
                ", car_number='" + car_number + '\'' +
                ", factory_id='" + factory_id + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", number_type='" + number_type + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", vin='" + vin + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", customer_id='" + customer_id + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", phone='" + phone + '\'' +
                ", bank_num='" + bank_num + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", bank_user_name='" + bank_user_name + '\'' +
                ", desire='" + desire + '\'' +
                ", status='" + status + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", prov='" + prov + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", address_str='" + address_str + '\'' +
                ", remarks='" + remarks + '\'' +
                ", distribution_time='" + distribution_time + '\'' +
                ", weigh_time='" + weigh_time + '\'' +
                ", pretreatment_time='" + pretreatment_time + '\'' +
                ", gui_time='" + gui_time + '\'' +
                ", take_time='" + take_time + '\'' +
                ", order_id='" + order_id + '\'' +
                ", order_time='" + order_time + '\'' +
                ", settlement_url='" + settlement_url + '\'' +
                ", condition=" + condition +
                '}';
    }
}
