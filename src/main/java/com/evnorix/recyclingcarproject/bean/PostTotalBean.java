/*
 * Holds a steel_scrap_type_id with good_kg and good_price Strings, the same shape as PostFixBean.
 * toString quotes all three values.
 */
package com.evnorix.recyclingcarproject.bean;

public class PostTotalBean {

    public String steel_scrap_type_id;
    public String good_kg;
    public String good_price;

    @Override
    public String toString() {
        return "PostTotalBean{" +
                "steel_scrap_type_id='" + steel_scrap_type_id + '\'' +
                ", good_kg='" + good_kg + '\'' +
                ", good_price='" + good_price + '\'' +
                '}';
    }
}
