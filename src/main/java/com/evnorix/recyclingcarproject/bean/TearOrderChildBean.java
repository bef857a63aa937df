/*
 * One teardown order row holding car identity, scrap and engine data, distribution time,
 * take-apart type and finish state, all as strings; toString prints all 14 fields in quotes.
 */
package com.evnorix.recyclingcarproject.bean;

public class TearOrderChildBean {

    public String id;
    public String car_id;
    public String car_number;
    public String number_type;
    public String car_type_id;
    public String brand_model;
    public String scrap_type;
    public String engine_number;
    /**
     * is_jianxiao and is_chai_over are strings, not booleans, so any check on them must compare
     * text.
     */
    public String is_jianxiao;
    public String vin;
    public String distribution_time;
    public String take_apart_type;
    public String is_chai_over;
    public String chai_over_time;

    /**
     * A null field prints as 'null' inside quotes, because string concatenation turns null into
     * the text null.
     */
    @Override
    public String toString() {
        return "TearOrderChildBean{" +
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
                ", is_chai_over='" + is_chai_over + '\'' +
                ", chai_over_time='" + chai_over_time + '\'' +
                '}';
    }
}
