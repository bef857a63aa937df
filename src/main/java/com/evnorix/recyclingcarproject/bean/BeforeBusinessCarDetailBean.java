/*
 * Holds one car's full detail record as Strings named after the sample keys: ids, plate and
 * vehicle data, customer and bank fields, status, stage times, address codes and pricing. Only
 * price_type has a default ("0"); every other String starts as null. Compared with
 * BusinessCarDetailBean it adds wait_id, introductionFee, beforeCondition and two boolean flags,
 * and it spells the price type field price_type where that class uses priceType.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class BeforeBusinessCarDetailBean {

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
     * introductionFee:
     * price_type : 0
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
    /**
     * Times are kept as the sample's date-time text; nothing in this class parses them.
     */
    public String create_time;
    public String update_time;
    /**
     * prov, city and area hold codes as Strings, and the sample gives -1 for each.
     */
    public String prov;
    public String city;
    public String area;
    public String address;
    public String address_str;
    public String remarks;
    public String distribution_time;
    public String weigh_time;
    public String pretreatment_time;
    /**
     * Not among the sample keys and not printed by toString.
     */
    public String wait_id;
    public String gui_time;
    /**
     * The only field with a default, so it reads "0" until overwritten, which matches the sample
     * value.
     */
    public String price_type = "0";
    public String take_time;
    public String order_id;
    public String order_time;
    public String settlement_url;
    public String price;
    public String  introductionFee;//引流费
    public String number_type_name;
    public String car_type_name;
    public String scrap_type_name;
    /**
     * The two condition lists have different element types: beforeCondition holds TestBean entries
     * and is absent from the sample, while condition holds strings and is an empty list in the
     * sample.
     */
    public List<TestBean> beforeCondition;
    public List<String> condition;
    /**
     * Both flags default to false and are left out of toString; this class never sets
     * isIntroductionFee from introductionFee.
     */
    public boolean unknowNumber;
    public boolean isIntroductionFee;
    @Override
    public String toString() {
        // Quotes every String field and prints the two lists through List.toString; wait_id and
        // both booleans are omitted, and price_type comes after introductionFee.
        return "BeforeBusinessCarDetailBean{" +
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
                ", price='" + price + '\'' +
                ", introductionFee='" + introductionFee + '\'' +
                ", price_type='" + price_type + '\'' +
                ", number_type_name='" + number_type_name + '\'' +
                ", car_type_name='" + car_type_name + '\'' +
                ", scrap_type_name='" + scrap_type_name + '\'' +
                ", beforeCondition=" + beforeCondition +
                ", condition=" + condition +
                '}';
    }
}
