/*
 * Holds one customer row for a list, with text counts and a select flag. It is Serializable, so it
 * can be written with Java serialization.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

public class CustomerListBean implements Serializable {

    public String id;
    public String customer_name;
    public String phone;
    public String bank_num;
    public String bank_name;
    public String bank_user_name;
    public String prov;
    public String city;
    public String area;
    public String address;
    public String user_id;
    public String create_time;
    public String update_time;
    /**
     * The two counts are text; parse them before adding or comparing, and expect null when the key
     * is absent.
     */
    public String success_car_num;
    public String error_car_num;
    /**
     * Not transient, so the selection travels with a serialized row; it starts false.
     */
    public boolean select;

    /**
     * Prints every field except select.
     */
    @Override
    public String toString() {
        return "CustomerListBean{" +
                "id='" + id + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", phone='" + phone + '\'' +
                ", bank_num='" + bank_num + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", bank_user_name=" + bank_user_name +
                ", prov='" + prov + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", user_id='" + user_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", success_car_num=" + success_car_num +
                ", error_car_num=" + error_car_num +
                '}';
    }
}
