/*
 * Describes one batch tied to an order through order_id, with its price, car count, weight, status
 * fields, timestamps and location. All seventeen fields are Strings and start as null. The class
 * implements Serializable.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

public class OrderBatchBean implements Serializable {

    public String id;
    public String batch_num;
    public String order_id;
    public String batch_price;
    public String batch_car_num;
    public String batch_car_weight;
    /**
     * status and batch_status are independent fields; this class derives neither from the other.
     */
    public String status;
    public String get_car_type;
    public String create_time;
    public String update_time;
    /**
     * prov, city, area and address are separate Strings next to addr_json, and nothing here keeps
     * them consistent with each other.
     */
    public String prov;
    public String city;
    public String area;
    public String addr_json;
    public String address;
    public String batch_status;
    public String user_id;

    @Override
    public String toString() {
        return "OrderBatchBean{" +
                "id='" + id + '\'' +
                ", batch_num='" + batch_num + '\'' +
                ", order_id='" + order_id + '\'' +
                ", batch_price='" + batch_price + '\'' +
                ", batch_car_num='" + batch_car_num + '\'' +
                ", batch_car_weight='" + batch_car_weight + '\'' +
                ", status='" + status + '\'' +
                ", get_car_type='" + get_car_type + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", prov='" + prov + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", addr_json='" + addr_json + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
