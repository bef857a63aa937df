/*
 * Detail record of one order: flat String fields for identity, amounts, times and status codes. It
 * also holds a nested ContractInfoBean with one URL and a list of SolidWasteListBean lines, each
 * with a type name, a weight and a price. Amounts keep their decimal text, so nothing is rounded
 * until a caller parses them. The list lines and the order totals are independent fields, and
 * nothing here derives one from the other.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class FixOrderDetailBean {

    /**
     * id : 1062610_1
     * orderno : 59a92dd806448
     * day_num : 1
     * day_time : 2019-07-31 10:35:00
     * order_price : 0.00
     * order_weight : 0.000
     * create_time : 2019-08-20 17:33:34
     * pay_time : null
     * check_out_time : null
     * return_cause : null
     * return_time : null
     * order_status : 10
     * contract_id : 141
     * close_time : null
     * pay_price_img_url : null
     * is_pay : 30
     * solid_waste_list : [{"class_type_name":"废润滑油","good_kg":"2.000","good_price":"10.00"}]
     */

    public String id;
    public String orderno;
    public String company_name;
    public String name;
    public String phone;
    public String day_num;
    public String day_time;
    /**
     * Decimal text. new BigDecimal("10.00") keeps the two-decimal scale, while Double.parseDouble
     * gives 10.0.
     */
    public String order_price;
    public String order_weight;
    public String create_time;
    /**
     * This and the other time and reason fields below are null in the sample, so readers must
     * check for null before use.
     */
    public String pay_time;
    public String check_out_time;
    public String return_cause;
    public String return_time;
    public String order_status;
    public String contract_id;
    public String close_time;
    public String pay_price_img_url;
    /**
     * Like order_status, a code kept as text, so compare it with equals.
     */
    public String is_pay;
    /**
     * Absent from the sample and starts null when never set, so guard it before reading
     * contract_url.
     */
    public ContractInfoBean contract_info;
    /**
     * Each line holds class_type_name, good_kg and good_price as text. The sample line has 2.000
     * kg and 10.00 as price.
     */
    public List<SolidWasteListBean> solid_waste_list;

    @Override
    public String toString() {
        // pay_time, check_out_time, return_cause, return_time and close_time are printed without
        // quotes. A null shows as pay_time=null and an empty string as pay_time= . The quoted
        // fields show 'null' both for null and for the text null.
        return "FixOrderDetailBean{" +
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
                ", close_time=" + close_time +
                ", pay_price_img_url='" + pay_price_img_url + '\'' +
                ", is_pay='" + is_pay + '\'' +
                ", contract_info=" + contract_info +
                ", solid_waste_list=" + solid_waste_list +
                '}';
    }

    public static class ContractInfoBean {
        public String contract_url;

        @Override
        public String toString() {
            return "ContractInfoBean{" +
                    "contract_url='" + contract_url + '\'' +
                    '}';
        }
    }

    /**
     * Used as list elements. toString quotes all three values.
     */
    public static class SolidWasteListBean {
        /**
         * class_type_name : 废润滑油
         * good_kg : 2.000
         * good_price : 10.00
         */

        public String class_type_name;
        public String good_kg;
        public String good_price;

        @Override
        public String toString() {
            return "SolidWasteListBean{" +
                    "class_type_name='" + class_type_name + '\'' +
                    ", good_kg='" + good_kg + '\'' +
                    ", good_price='" + good_price + '\'' +
                    '}';
        }
    }
}
