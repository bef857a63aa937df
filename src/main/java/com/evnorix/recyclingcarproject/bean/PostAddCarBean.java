/*
 * Has the same car fields as PostAddBatchBean without price or price_type, plus a desire String.
 * All eleven fields start null and are set directly through public access.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class PostAddCarBean {

    public String car_number;
    public String car_type_id;
    public String desire;
    public String number_type;
    public String brand_model;
    public String engine_number;
    public String scrap_type;
    public String vin;
    /**
     * A String rather than a boolean, so its accepted values are whatever text the caller
     * supplies.
     */
    public String is_jianxiao;
    public String remarks;
    /**
     * Null until assigned; toString prints it as the list's own form, for example [a, b].
     */
    public List<String> condition;

    @Override
    public String toString() {
        return "PostAddCarBean{" +
                "car_number='" + car_number + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", desire='" + desire + '\'' +
                ", number_type='" + number_type + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", vin='" + vin + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", remarks='" + remarks + '\'' +
                ", condition=" + condition +
                '}';
    }
}
