/*
 * Holds one vehicle-type record as text: an id, a name, three separate price values, a status, a
 * deletion field and timestamps, with a toString that prints all nine fields quoted.
 */
package com.evnorix.recyclingcarproject.bean;

public class CarTypeBean {

    public String id;
    public String car_type_name;
    /**
     * The three prices are independent strings; nothing here relates them, so each must be parsed
     * on its own before use.
     */
    public String unit_price;
    public String extract_price;
    public String coarse_price;
    public String status;
    public String id_delete;
    public String create_time;
    public String update_time;

    @Override
    public String toString() {
        return "CarTypeBean{" +
                "id='" + id + '\'' +
                ", car_type_name='" + car_type_name + '\'' +
                ", unit_price='" + unit_price + '\'' +
                ", extract_price='" + extract_price + '\'' +
                ", coarse_price='" + coarse_price + '\'' +
                ", status='" + status + '\'' +
                ", id_delete='" + id_delete + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
