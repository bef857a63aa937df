/*
 * One row of a scheduled car list with id, plate, customer, phone, creation time, address string
 * and status, plus a select flag.
 */
package com.evnorix.recyclingcarproject.bean;

public class ScheduleCarListBean {
    public String id;
    public String car_number;
    public String customer_name;
    public String phone;
    public String create_time;
    public String ti_addr_json;
    public String status;
    /**
     * Starts false and is not shown by toString.
     */
    public boolean select = false;

    @Override
    public String toString() {
        return "ScheduleCarListBean{" +
                "id='" + id + '\'' +
                ", car_number='" + car_number + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", phone='" + phone + '\'' +
                ", create_time='" + create_time + '\'' +
                ", ti_addr_json='" + ti_addr_json + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
