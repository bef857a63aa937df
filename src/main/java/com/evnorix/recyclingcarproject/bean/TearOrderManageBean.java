/*
 * Holds one order as a management list shows it: order number, prices, status, user, payment flag
 * and address, with its own copies of the two nested types in TearOrderDetailBean. Compared with
 * TearOrderDetailBean it adds user_name and lacks pay_time, check_out_time, return_cause,
 * return_time, close_time and spare_parts_list.
 */
package com.evnorix.recyclingcarproject.bean;

public class TearOrderManageBean {

    public String id;
    public String orderno;
    /**
     * The nested types are this class's own, so a TearOrderDetailBean.DetailedInfoBean cannot be
     * assigned here, and moving data between the two needs field-by-field copying.
     */
    public DetailedInfoBean detailed_info;
    public String pay_price_img_url;
    /**
     * num is printed unquoted by toString, unlike order_price.
     */
    public String num;
    public String order_price;
    public String take_type;
    public String need_time;
    public ConsigneeInfoBean consignee_info;
    public String order_status;
    public String create_time;
    public String user_name;
    public String is_pay;
    public String address;

    @Override
    public String toString() {
        return "TearOrderManageBean{" +
                "id='" + id + '\'' +
                ", orderno='" + orderno + '\'' +
                ", detailed_info=" + detailed_info +
                ", pay_price_img_url='" + pay_price_img_url + '\'' +
                ", num=" + num +
                ", order_price='" + order_price + '\'' +
                ", take_type='" + take_type + '\'' +
                ", need_time='" + need_time + '\'' +
                ", consignee_info=" + consignee_info +
                ", order_status='" + order_status + '\'' +
                ", create_time='" + create_time + '\'' +
                ", user_name='" + user_name + '\'' +
                ", is_pay='" + is_pay + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    /**
     * Contact block with company, name, phone and split address, which toString prints in
     * declaration order.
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
     * toString lists address first, then area, city and prov.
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
}
