/*
 * Holds one order's full detail, with payment, return and close times and a contract id, plus a
 * list of solid waste lines, each with a type name, weight and price. toString walks the nested
 * contract and the list through their own toString into one string. All values are strings.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

/**
 * Shares many fields with TotalOrderChildBean but is a separate type. It adds contract_info and
 * solid_waste_list.
 */
public class TotalOrderDetailBean {

    public String id;
    public String orderno;
    public String company_name;
    public String name;
    public String phone;
    public String day_num;
    public String day_time;
    public String order_price;
    public String order_weight;
    public String create_time;
    /**
     * pay_time, check_out_time, return_cause and return_time are printed unquoted by toString, so
     * a null shows as bare null.
     */
    public String pay_time;
    public String check_out_time;
    public String return_cause;
    public String return_time;
    public String order_status;
    public String contract_id;
    public String close_time;
    public String pay_price_img_url;
    public String is_pay;
    /**
     * The only field that toString does not print.
     */
    public String user_name;
    /**
     * A null contract_info prints as contract_info=null; otherwise ContractInfoBean.toString
     * supplies the text.
     */
    public ContractInfoBean contract_info;
    public List<SolidWasteListBean> solid_waste_list;

    @Override
    public String toString() {
        return "TotalOrderDetailBean{" +
                "id='" + id + '\'' +
                ", orderno='" + orderno + '\'' +
                ", company_name='" + company_name + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", day_num='" + day_num + '\'' +
                ", day_time='" + day_time + '\'' +
                ", order_price='" + order_price + '\'' +
                ", order_weight='" + order_weight + '\'' +
                ", create_time='" + create_time + '\'' +
                ", pay_time=" + pay_time +
                ", check_out_time=" + check_out_time +
                ", return_cause=" + return_cause +
                ", return_time=" + return_time +
                ", order_status='" + order_status + '\'' +
                ", contract_id='" + contract_id + '\'' +
                ", close_time='" + close_time + '\'' +
                ", pay_price_img_url='" + pay_price_img_url + '\'' +
                ", is_pay='" + is_pay + '\'' +
                ", contract_info=" + contract_info +
                ", solid_waste_list=" + solid_waste_list +
                '}';
    }

    /**
     * Wraps a single contract_url string, which toString prints unquoted.
     */
    public static class ContractInfoBean {

        public String contract_url;

        @Override
        public String toString() {
            return "ContractInfoBean{" +
                    "contract_url=" + contract_url +
                    '}';
        }
    }

    /**
     * One solid waste line printed in quotes, for example
     * SolidWasteListBean{steel_scrap_type_name='null', good_kg='12.5', good_price='3'} when the
     * name is unset.
     */
    public static class SolidWasteListBean {

        public String steel_scrap_type_name;
        public String good_kg;
        public String good_price;

        @Override
        public String toString() {
            return "SolidWasteListBean{" +
                    "steel_scrap_type_name='" + steel_scrap_type_name + '\'' +
                    ", good_kg='" + good_kg + '\'' +
                    ", good_price='" + good_price + '\'' +
                    '}';
        }
    }
}
