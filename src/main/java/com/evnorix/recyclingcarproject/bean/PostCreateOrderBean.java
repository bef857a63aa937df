/*
 * Carries all twelve car fields of PostAddBatchBean plus introducer_fee and a wait_id String,
 * fourteen in total. Each field starts null and is set directly through public access.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class PostCreateOrderBean {

    public String car_number;
    public String car_type_id;
    public String number_type;
    public String brand_model;
    public String engine_number;
    public String scrap_type;
    public String vin;
    public String is_jianxiao;
    public String remarks;
    /**
     * price and introducer_fee stay text, so a value like "0.1" keeps its exact written digits
     * because no floating-point conversion happens here.
     */
    public String price;
    public String price_type;
    public String introducer_fee;
    public String wait_id;
    /**
     * Null until assigned, like the other fields; toString prints it through the list's own
     * toString.
     */
    public List<String> condition;

    @Override
    public String toString() {
        return "PostCreateOrderBean{" +
                "wait_id='" + wait_id + '\'' +
                "car_number='" + car_number + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", number_type='" + number_type + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", vin='" + vin + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", remarks='" + remarks + '\'' +
                ", price='" + price + '\'' +
                ", price_type='" + price_type + '\'' +
                ", condition=" + condition +
                '}';
    }
}
