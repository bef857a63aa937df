/*
 * One order row with company, contact, day_num and day_time, price, weight, status, user and
 * payment flag, all as strings; toString prints all 13 fields in quotes.
 */
package com.evnorix.recyclingcarproject.bean;

public class TotalOrderChildBean {

    public String id;
    public String orderno;
    public String company_name;
    public String name;
    public String phone;
    public String day_num;
    public String day_time;
    /**
     * order_price and order_weight are strings and must be parsed before any arithmetic.
     */
    public String order_price;
    public String order_weight;
    public String create_time;
    public String order_status;
    public String user_name;
    /**
     * is_pay is a string, so a payment check compares text, not a boolean.
     */
    public String is_pay;

    @Override
    public String toString() {
        return "TotalOrderChildBean{" +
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
                ", order_status='" + order_status + '\'' +
                ", user_name='" + user_name + '\'' +
                ", is_pay='" + is_pay + '\'' +
                '}';
    }
}
