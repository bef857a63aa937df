/*
 * Thirteen Strings, and toString prints each one quoted. Ten share names with PreCarDetailBean's
 * top-level fields, from id through vin. distribution_time and take_apart_type share names with
 * PreCarDetailBean.TakeApartInfoBean, and is_yu_over matches the top level again.
 */
package com.evnorix.recyclingcarproject.bean;

public class PreManageBean {

    public String id;
    public String car_id;
    public String car_number;
    public String number_type;
    public String car_type_id;
    public String brand_model;
    public String scrap_type;
    public String engine_number;
    public String is_jianxiao;
    public String vin;
    public String distribution_time;
    public String take_apart_type;
    public String is_yu_over;

    @Override
    public String toString() {
        return "PreManageBean{" +
                "id='" + id + '\'' +
                ", car_id='" + car_id + '\'' +
                ", car_number='" + car_number + '\'' +
                ", number_type='" + number_type + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", vin='" + vin + '\'' +
                ", distribution_time='" + distribution_time + '\'' +
                ", take_apart_type='" + take_apart_type + '\'' +
                ", is_yu_over='" + is_yu_over + '\'' +
                '}';
    }
}
