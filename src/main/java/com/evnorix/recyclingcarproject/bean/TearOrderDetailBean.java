/*
 * Holds one order's full detail: order number, status and times, payment fields, a
 * DetailedInfoBean contact block, a ConsigneeInfoBean address and a list of SparePartsListBean
 * lines. toString prints the nested objects and the list through their own toString, so the whole
 * tree appears in one string. Every value, including counts and prices, is kept as a string.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class TearOrderDetailBean {

    public String id;
    public String orderno;
    /**
     * A null detailed_info prints as detailed_info=null; otherwise the output of its own toString
     * is inserted here.
     */
    public DetailedInfoBean detailed_info;
    public String pay_price_img_url;
    public String pay_time;
    /**
     * num is printed unquoted while order_price is quoted, so the two look different in logs.
     */
    public String num;
    public String order_price;
    public String take_type;
    public String need_time;
    public ConsigneeInfoBean consignee_info;
    public String order_status;
    public String create_time;
    public String check_out_time;
    /**
     * check_out_time, return_cause, return_time and close_time are printed unquoted by toString,
     * so a null shows as bare null.
     */
    public String return_cause;
    public String return_time;
    public String close_time;
    public String is_pay;
    public String address;
    /**
     * Each element prints through SparePartsListBean.toString inside the list's brackets, for
     * example [SparePartsListBean{...}, SparePartsListBean{...}] for two lines.
     */
    public List<SparePartsListBean> spare_parts_list;

    @Override
    public String toString() {
        return "TearOrderDetailBean{" +
                "id='" + id + '\'' +
                ", orderno='" + orderno + '\'' +
                ", detailed_info=" + detailed_info +
                ", pay_price_img_url='" + pay_price_img_url + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", num=" + num +
                ", order_price='" + order_price + '\'' +
                ", take_type='" + take_type + '\'' +
                ", need_time='" + need_time + '\'' +
                ", consignee_info=" + consignee_info +
                ", order_status='" + order_status + '\'' +
                ", create_time='" + create_time + '\'' +
                ", check_out_time=" + check_out_time +
                ", return_cause=" + return_cause +
                ", return_time=" + return_time +
                ", close_time=" + close_time +
                ", is_pay='" + is_pay + '\'' +
                ", address='" + address + '\'' +
                ", spare_parts_list=" + spare_parts_list +
                '}';
    }

    /**
     * Contact block with company, person and phone plus the address split into prov, city, area
     * and address; it has the same fields as TearOrderManageBean.DetailedInfoBean but is a
     * separate type.
     */
    public static class DetailedInfoBean {

        public String company_name;
        public String name;
        public String phone;
        public String prov;
        public String city;
        public String area;
        public String address;

        @Override
        public String toString() {
            return "DetailedInfoBean{" +
                    "company_name='" + company_name + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", prov='" + prov + '\'' +
                    ", city='" + city + '\'' +
                    ", area='" + area + '\'' +
                    ", address='" + address + '\'' +
                    '}';
        }
    }

    /**
     * toString prints address first, then area, city and prov, which is not declaration order.
     */
    public static class ConsigneeInfoBean {

        public String area;
        public String city;
        public String prov;
        public String address;

        @Override
        public String toString() {
            return "ConsigneeInfoBean{" +
                    "address='" + address + '\'' +
                    ", area='" + area + '\'' +
                    ", city='" + city + '\'' +
                    ", prov='" + prov + '\'' +
                    '}';
        }
    }

    /**
     * One spare part line with good_num, good_price, good_kg and all_kg as strings; toString
     * prints spare_parts_brand unquoted and every other field quoted.
     */
    public static class SparePartsListBean {

        public String spare_parts_name;
        public String car_type_name;
        public String class_type_name;
        public String spare_parts_brand;
        public String colour;
        public String good_num;
        public String good_price;
        public String good_kg;
        public String all_kg;

        @Override
        public String toString() {
            return "SparePartsListBean{" +
                    "spare_parts_name='" + spare_parts_name + '\'' +
                    ", car_type_name='" + car_type_name + '\'' +
                    ", class_type_name='" + class_type_name + '\'' +
                    ", spare_parts_brand=" + spare_parts_brand +
                    ", colour='" + colour + '\'' +
                    ", good_num='" + good_num + '\'' +
                    ", good_price='" + good_price + '\'' +
                    ", good_kg='" + good_kg + '\'' +
                    ", all_kg='" + all_kg + '\'' +
                    '}';
        }
    }
}
