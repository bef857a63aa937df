/*
 * Pairs an id with a car_plate_name. toString quotes both, so a null prints as id='null'.
 */
package com.evnorix.recyclingcarproject.bean;

public class NumTypeBean {

    public String id;
    public String car_plate_name;

    @Override
    public String toString() {
        return "NumTypeBean{" +
                "id='" + id + '\'' +
                ", car_plate_name='" + car_plate_name + '\'' +
                '}';
    }
}
