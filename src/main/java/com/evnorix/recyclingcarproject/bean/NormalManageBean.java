/*
 * Holds one order record with customer, bank, address and introducer details. Every value except
 * car_num is a String, so amounts such as contract_price or introducer_fee must be parsed before
 * any arithmetic. toString prints all nineteen fields, quoting the strings and leaving car_num
 * bare.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes it, and copies serialized with the older shape then fail to deserialize.
 */
public class NormalManageBean implements Serializable {

    public String id;
    public String order_num;
    public String order_type;
    public String get_car_type;
    public String contract_price;
    public String customer_name;
    public String phone;
    public String bank_num;
    public String bank_name;
    /**
     * Kept as one String; any structure inside it is not parsed here.
     */
    public String addr_json;
    public String user_name;
    public String create_time;
    public String status;
    public String introducer;
    public String introducer_phone;
    public String introducer_fee;
    public String introducer_bank_num;
    public String introducer_bank_name;
    /**
     * Defaults to 0 when not assigned, unlike the String fields, which default to null.
     */
    public int car_num;

    @Override
    public String toString() {
        return "NormalManageBean{" +
                "id='" + id + '\'' +
                ", order_num='" + order_num + '\'' +
                ", order_type='" + order_type + '\'' +
                ", get_car_type='" + get_car_type + '\'' +
                ", contract_price='" + contract_price + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", phone='" + phone + '\'' +
                ", bank_num='" + bank_num + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", addr_json='" + addr_json + '\'' +
                ", user_name='" + user_name + '\'' +
                ", create_time='" + create_time + '\'' +
                ", status='" + status + '\'' +
                ", introducer='" + introducer + '\'' +
                ", introducer_phone='" + introducer_phone + '\'' +
                ", introducer_fee='" + introducer_fee + '\'' +
                ", introducer_bank_num='" + introducer_bank_num + '\'' +
                ", introducer_bank_name='" + introducer_bank_name + '\'' +
                ", car_num=" + car_num +
                '}';
    }
}
