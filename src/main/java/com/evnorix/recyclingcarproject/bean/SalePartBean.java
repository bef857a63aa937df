/*
 * Holds one saleable part record in public mutable fields, nearly all of them strings, plus an int
 * count that callers change directly; toString prints every field for logging.
 */
package com.evnorix.recyclingcarproject.bean;

public class SalePartBean {
    public String id;
    public String spare_parts_name;
    public String car_type_name;
    public String spare_parts_type;
    public String spare_parts_brand;
    public String colour;
    public String surplus_num;
    /**
     * Starts at 0 and is the only numeric field, so it can be used in arithmetic directly, while
     * string fields such as surplus_num must be parsed first.
     */
    public int selectNum = 0;
    public String singPrice;
    public String weight;

    @Override
    public String toString() {
        return "SalePartBean{" +
                "id='" + id + '\'' +
                ", spare_parts_name='" + spare_parts_name + '\'' +
                ", car_type_name='" + car_type_name + '\'' +
                ", spare_parts_type='" + spare_parts_type + '\'' +
                ", spare_parts_brand='" + spare_parts_brand + '\'' +
                ", colour='" + colour + '\'' +
                ", surplus_num='" + surplus_num + '\'' +
                ", selectNum=" + selectNum +
                ", singPrice='" + singPrice + '\'' +
                ", weight='" + weight + '\'' +
                '}';
    }
}
