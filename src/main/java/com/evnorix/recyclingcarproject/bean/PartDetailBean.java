/*
 * Describes one spare part: identity, image, type, name, vehicle type, brand, quantity, colour,
 * status, warehouse and weight, each as a String. toString prints all twelve fields in declaration
 * order and quotes each one.
 */
package com.evnorix.recyclingcarproject.bean;

public class PartDetailBean {

    public String id;
    public String spare_parts_num;
    public String part_img;
    public String spare_parts_type;
    public String spare_parts_name;
    public String car_type_name;
    public String spare_parts_brand;
    /**
     * num and weight are text, so sorting or summing them needs parsing first; for example, "10"
     * sorts before "9" as a String.
     */
    public String num;
    public String colour;
    public String status;
    public String warehouse;
    public String weight;

    @Override
    public String toString() {
        return "PartDetailBean{" +
                "id='" + id + '\'' +
                ", spare_parts_num='" + spare_parts_num + '\'' +
                ", part_img='" + part_img + '\'' +
                ", spare_parts_type='" + spare_parts_type + '\'' +
                ", spare_parts_name='" + spare_parts_name + '\'' +
                ", car_type_name='" + car_type_name + '\'' +
                ", spare_parts_brand='" + spare_parts_brand + '\'' +
                ", num='" + num + '\'' +
                ", colour='" + colour + '\'' +
                ", status='" + status + '\'' +
                ", warehouse='" + warehouse + '\'' +
                ", weight='" + weight + '\'' +
                '}';
    }
}
