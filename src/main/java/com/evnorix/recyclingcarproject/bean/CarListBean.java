/*
 * Holds one vehicle record as public fields that screens read and write directly and that a JSON
 * mapper can fill by field name. Almost every value is a String, including ids, prices, weights,
 * flags and times, so callers must parse before doing arithmetic or comparisons. They must also
 * allow for null, which is what a field holds when the data lacks its key. The only primitive is
 * select, and toString joins most fields into one line for logging.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class CarListBean {

    /**
     * Identifiers are text, so compare them with equals rather than ==, which compares references.
     */
    public String id;
    public String car_number;
    public String car_type_id;
    public String order_type;
    public String number_type;
    public String brand_model;//汽车品牌型号
    public String vin;//车架号
    public String engine_number;//车辆发动机号
    public String scrap_type;

    /**
     * The is_ fields are text flags with no allowed values set here; test them with a literal on
     * the left of equals so that a null value reads as false instead of throwing.
     */
    public String is_jianxiao;
    /**
     * price and price_all are independent strings; nothing here multiplies or sums to fill
     * price_all, and parsing either, e.g. with BigDecimal, fails on null or empty text.
     */
    public String price;
    public String price_all;
    public String remarks;
    public String order_id;
    public String status;
    public String agreement_url;


    public String batch_id;
    public String car_user_name;
    public String car_user_card;  //身份证号
    public String car_user_phone;
    public String postal_code;
    public String car_user_address;
    /**
     * The weights are stored as given, not computed: for gross "1500" and tare "1200", a caller
     * must parse both to get 300.
     */
    public String gross_weight;
    public String tare_weight;
    public String actual_all_net_weight;

    public  String customer_id;
    public  String customer_name;
    public String net_weight;
    public String actual_net_weight;

    /*本地*/
    public boolean select;
    public String is_up;
    public String is_logout;
    public String is_bao;

    public String power_type;
    public String use_type;
    public String brand_name;
    public String engine_model;
    public String biansu_model;
    public String registration_time;
    public String fa_time;
    public String quality;

    public String is_dian;
    public String output_volume;
    public String all_km;
    public String size;

    public String wait_id;
    public String operator;
    public String operator_card;
    public String admission_num;
    /**
     * Image fields hold URL text only; loading the picture is left to the reader, who must handle
     * null or empty values first.
     */
    public String admission_img_url;
    public String sign_img_url;

    public String before_chai_img_url;
    public String over_chai_img_url;
    public String vin_img_url;
    public String engine_img_url;
    public String qiao_img_url;
    public String fangxiang_img_url;
    public String biansu_img_url;

    /**
     * Times are plain strings in whatever format was supplied; sorting them as strings follows
     * time order only when every value uses one fixed-width format such as yyyy-MM-dd HH:mm:ss.
     */
    public String distribution_time;
    public String weigh_name;
    public String weigh_time;
    public String enter_name;
    public String enter_time;
    public String pretreatment_time;
    public String gui_time;
    public String take_time;
    public String account_name;
    public String account_time;
    public String settlement_url;
    public String is_car_info;
    public String is_car_img;
    public String is_car_zhu;
    public String load_num;
    public String car_img;
    public String create_time;
    public String update_time;

    /**
     * The _str fields sit beside car_type_id, number_type and scrap_type but are assigned
     * separately; no code here derives one from the other.
     */
    public String number_type_str;
    public String car_type_str;
    public String scrap_type_str;
    public String settlement_str;
    /**
     * Stays null until assigned, so check before iterating.
     */
    public List<String> condition;

    /**
     * These three are private and have no accessor in this class, so other code cannot read or set
     * them directly; only reflection, as a JSON mapper uses, and toString reach them.
     */
    private String factory_id;
    private String tuo_company_id;

    private String user_id;
    /**
     * Holds TestBean entries and, like condition, stays null until assigned.
     */
    public List<TestBean> beforeCondition;
    public String desire;

    /**
     * Builds the line by plain concatenation: listed String fields appear in single quotes, select
     * and condition appear bare, a null prints as null, and condition prints through the list's
     * own toString, e.g. [a, b].
     */
    @Override
    public String toString() {
        return "CarListBean{" +
                "select=" + select +
                ", id='" + id + '\'' +
                ", car_number='" + car_number + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", order_type='" + order_type + '\'' +
                ", number_type='" + number_type + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", vin='" + vin + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", price='" + price + '\'' +
                ", price_all='" + price_all + '\'' +
                ", remarks='" + remarks + '\'' +
                ", order_id='" + order_id + '\'' +
                ", status='" + status + '\'' +
                ", agreement_url='" + agreement_url + '\'' +
                ", batch_id='" + batch_id + '\'' +
                ", car_user_name='" + car_user_name + '\'' +
                ", car_user_card='" + car_user_card + '\'' +
                ", car_user_phone='" + car_user_phone + '\'' +
                ", postal_code='" + postal_code + '\'' +
                ", car_user_address='" + car_user_address + '\'' +
                ", gross_weight='" + gross_weight + '\'' +
                ", tare_weight='" + tare_weight + '\'' +
                ", actual_all_net_weight='" + actual_all_net_weight + '\'' +
                ", customer_id='" + customer_id + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", net_weight='" + net_weight + '\'' +
                ", actual_net_weight='" + actual_net_weight + '\'' +
                ", is_up='" + is_up + '\'' +
                ", is_logout='" + is_logout + '\'' +
                ", is_bao='" + is_bao + '\'' +
                ", power_type='" + power_type + '\'' +
                ", use_type='" + use_type + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", engine_model='" + engine_model + '\'' +
                ", biansu_model='" + biansu_model + '\'' +
                ", registration_time='" + registration_time + '\'' +
                ", fa_time='" + fa_time + '\'' +
                ", quality='" + quality + '\'' +
                ", is_dian='" + is_dian + '\'' +
                ", output_volume='" + output_volume + '\'' +
                ", all_km='" + all_km + '\'' +
                ", size='" + size + '\'' +
                ", wait_id='" + wait_id + '\'' +
                ", operator='" + operator + '\'' +
                ", operator_card='" + operator_card + '\'' +
                ", admission_num='" + admission_num + '\'' +
                ", admission_img_url='" + admission_img_url + '\'' +
                ", sign_img_url='" + sign_img_url + '\'' +
                ", before_chai_img_url='" + before_chai_img_url + '\'' +
                ", over_chai_img_url='" + over_chai_img_url + '\'' +
                ", vin_img_url='" + vin_img_url + '\'' +
                ", engine_img_url='" + engine_img_url + '\'' +
                ", qiao_img_url='" + qiao_img_url + '\'' +
                ", fangxiang_img_url='" + fangxiang_img_url + '\'' +
                ", biansu_img_url='" + biansu_img_url + '\'' +
                ", distribution_time='" + distribution_time + '\'' +
                ", weigh_name='" + weigh_name + '\'' +
                ", weigh_time='" + weigh_time + '\'' +
                ", enter_name='" + enter_name + '\'' +
                ", enter_time='" + enter_time + '\'' +
                ", pretreatment_time='" + pretreatment_time + '\'' +
                ", gui_time='" + gui_time + '\'' +
                ", take_time='" + take_time + '\'' +
                ", account_name='" + account_name + '\'' +
                ", account_time='" + account_time + '\'' +
                ", settlement_url='" + settlement_url + '\'' +
                ", is_car_info='" + is_car_info + '\'' +
                ", is_car_img='" + is_car_img + '\'' +
                ", is_car_zhu='" + is_car_zhu + '\'' +
                ", load_num='" + load_num + '\'' +
                ", car_img='" + car_img + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", number_type_str='" + number_type_str + '\'' +
                ", car_type_str='" + car_type_str + '\'' +
                ", scrap_type_str='" + scrap_type_str + '\'' +
                ", settlement_str='" + settlement_str + '\'' +
                ", condition=" + condition +
                ", factory_id='" + factory_id + '\'' +
                ", tuo_company_id='" + tuo_company_id + '\'' +
                ", user_id='" + user_id + '\'' +
                '}';
    }
}
