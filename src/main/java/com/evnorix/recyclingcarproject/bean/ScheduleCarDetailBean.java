/*
 * Holds the detail of one scheduled car in 23 public string fields covering the vehicle, its
 * order, the customer, and distribution and trailer data; toString prints them for logging.
 */
package com.evnorix.recyclingcarproject.bean;

public class ScheduleCarDetailBean {

    public String id;
    public String car_number;
    public String number_type;
    public String car_type_id;
    public String brand_model;
    public String scrap_type;
    public String engine_number;
    public String status;
    public String is_jianxiao;
    public String vin;
    public String create_time;
    public String remarks;
    public String order_num;
    public String order_type;
    public String customer_name;
    public String phone;
    /**
     * Stored as a single String rather than parsed into parts, unlike SaleUnitBean, which holds
     * its address as a nested object.
     */
    public String ti_addr_json;
    public String order_time;
    public String distribution_time;
    public String trailer_name;
    public String trailer_price;
    public String trailer_time;
    /**
     * The only field that toString does not print.
     */
    public String get_car_type;

    @Override
    public String toString() {
        // Quotes every value except distribution_time, so an unset distribution_time shows as bare
        // null while the other fields show 'null'.
        return "ScheduleCarDetailBean{" +
                "id='" + id + '\'' +
                ", car_number='" + car_number + '\'' +
                ", number_type='" + number_type + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", status='" + status + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", vin='" + vin + '\'' +
                ", create_time='" + create_time + '\'' +
                ", remarks='" + remarks + '\'' +
                ", order_num='" + order_num + '\'' +
                ", order_type='" + order_type + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", phone='" + phone + '\'' +
                ", ti_addr_json='" + ti_addr_json + '\'' +
                ", order_time='" + order_time + '\'' +
                ", distribution_time=" + distribution_time +
                ", trailer_name='" + trailer_name + '\'' +
                ", trailer_price='" + trailer_price + '\'' +
                ", trailer_time='" + trailer_time + '\'' +
                '}';
    }
}
