/*
 * Holds a solid_waste_type_id with good_kg and good_price Strings. PostTotalBean has the same
 * shape, keyed by steel_scrap_type_id instead.
 */
package com.evnorix.recyclingcarproject.bean;

public class PostFixBean {

    public String solid_waste_type_id;
    public String good_kg;
    public String good_price;

    @Override
    public String toString() {
        return "PostFixBean{" +
                "solid_waste_type_id='" + solid_waste_type_id + '\'' +
                ", good_kg='" + good_kg + '\'' +
                ", good_price='" + good_price + '\'' +
                '}';
    }
}
