/*
 * Flat record of a car's details: sixteen String fields with no nested objects, printed by a
 * toString that quotes every value. Numeric-looking fields such as car_type_id, load_num, quality
 * and size stay text, so arithmetic or sorting must parse them first. Sorted as strings, "100"
 * comes before "25".
 */
package com.evnorix.recyclingcarproject.bean;

public class InfoCarDetailBean {

    /**
     * car_number : wh111
     * car_type_id : 12
     * car_user_name : fdgsrgrr
     * car_user_address : sfdrgfddsf
     * use_type : 45
     * brand_model : fgrtgd
     * vin : eressfgrt
     * engine_number : gdttg
     * registration_time : 2019-08-02
     * fa_time : 2019-08-02
     * power_type : 89
     * load_num : 85
     * quality : 25
     * size : 25
     * car_user_card : hukou
     * car_img : ers,errg
     */

    public String car_number;
    public String car_type_id;
    public String car_user_name;
    public String car_user_address;
    public String use_type;
    public String brand_model;
    public String vin;
    public String engine_number;
    /**
     * registration_time and fa_time are date text in the sample and are not parsed here.
     */
    public String registration_time;
    public String fa_time;
    public String power_type;
    public String load_num;
    public String quality;
    public String size;
    public String car_user_card;
    /**
     * Holds several values in one comma-separated string in the sample, so callers split it: "a,b"
     * gives two entries. An empty string split on commas gives one empty entry, not zero.
     */
    public String car_img;

    @Override
    public String toString() {
        return "InfoCarDetailBean{" +
                "car_number='" + car_number + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", car_user_name='" + car_user_name + '\'' +
                ", car_user_address='" + car_user_address + '\'' +
                ", use_type='" + use_type + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", vin='" + vin + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", registration_time='" + registration_time + '\'' +
                ", fa_time='" + fa_time + '\'' +
                ", power_type='" + power_type + '\'' +
                ", load_num='" + load_num + '\'' +
                ", quality='" + quality + '\'' +
                ", size='" + size + '\'' +
                ", car_user_card='" + car_user_card + '\'' +
                ", car_img='" + car_img + '\'' +
                '}';
    }
}
