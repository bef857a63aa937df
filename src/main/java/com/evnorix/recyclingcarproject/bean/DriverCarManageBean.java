/*
 * Flat record with a car number, customer contact, an assignment time, an address and a status
 * code. Every field, including id and status, is a String, so codes are compared as text and
 * distribution_time stays in its formatted text form.
 */
package com.evnorix.recyclingcarproject.bean;

public class DriverCarManageBean {

    /**
     * customer_name : iphone5
     * distribution_time : 2019-04-25 17:18:00
     * status : 50
     */

    public String id;
    public String car_number;
    public String customer_name;
    public String phone;
    public String distribution_time;
    public String trailer_address;
    /**
     * Text, so checks must use string equality, e.g. "50".equals(status), not a numeric
     * comparison.
     */
    public String status;

    @Override
    public String toString() {
        // Every value is quoted, so a null field prints as 'null'.
        return "DriverCarManageBean{" +
                "id='" + id + '\'' +
                ", car_number='" + car_number + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", phone='" + phone + '\'' +
                ", distribution_time='" + distribution_time + '\'' +
                ", trailer_address='" + trailer_address + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
