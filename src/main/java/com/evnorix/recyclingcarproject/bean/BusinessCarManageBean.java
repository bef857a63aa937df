/*
 * Serializable summary of one car: id, car_number, car_type_name, is_jianxiao, desire,
 * customer_name, phone, status, create_time and follow_time as Strings, plus a select flag.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

public class BusinessCarManageBean implements Serializable {

    /**
     * id : 1
     * car_number :
     * car_type_name :
     * is_jianxiao :
     * desire :
     * customer_name :
     * phone :
     * status :
     * create_time :
     * follow_time : 0
     */

    public String id;
    public String car_number;
    public String car_type_name;
    public String is_jianxiao;
    public String desire;
    public String customer_name;
    public String phone;
    public String status;
    public String create_time;
    public String follow_time;
    /**
     * Defaults to false and is neither among the sample keys nor printed by toString; being
     * non-transient, it is written out with the object under Java serialization.
     */
    public boolean select;

    @Override
    public String toString() {
        return "BusinessCarManageBean{" +
                "id='" + id + '\'' +
                ", car_number='" + car_number + '\'' +
                ", car_type_name='" + car_type_name + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", desire='" + desire + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", phone='" + phone + '\'' +
                ", status='" + status + '\'' +
                ", create_time='" + create_time + '\'' +
                ", follow_time='" + follow_time + '\'' +
                '}';
    }
}
