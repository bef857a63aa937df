/*
 * Collects the values for one car entry: plate, type ids, model, VIN, engine number, scrap type,
 * the is_jianxiao flag, a list of condition strings, price, price_type and remarks. Every field
 * starts null, and this class neither validates nor fills in defaults.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class PostAddBatchBean {

    public String car_number;
    public String car_type_id;
    public String number_type;
    public String brand_model;
    public String vin;
    public String engine_number;
    public String scrap_type;
    public String is_jianxiao;
    /**
     * Null until assigned. toString prints it through the list's own toString, for example [a, b].
     */
    public List<String> condition;
    public String price;
    public String price_type;
    public String remarks;

    @Override
    public String toString() {
        return "PostAddBatchBean{" +
                "car_number='" + car_number + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", number_type='" + number_type + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", vin='" + vin + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", condition=" + condition +
                ", price='" + price + '\'' +
                ", price_type='" + price_type + '\'' +
                ", remark='" + remarks + '\'' +
                '}';
    }
}
