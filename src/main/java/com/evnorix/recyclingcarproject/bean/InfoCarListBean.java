/*
 * List-row form of a car with identity, type and flag fields, all Strings. It implements
 * Serializable, and because every field is a String the whole object can go through Java
 * serialization.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

public class InfoCarListBean implements Serializable {

    /**
     * id : 88
     * car_number : wh111
     * order_num : T05382
     * number_type : 完整车 00
     * car_type_id : 12
     * brand_model : fgrtgd
     * scrap_type : 车架号异常 01
     * engine_number : gdttg
     * is_jianxiao : 不剪孝 00
     * vin : eressfgrt
     * is_car_info : 0
     * is_car_img : 0
     * is_car_zhu : 0
     * status : 22
     */

    public String id;
    public String car_number;
    public String order_num;
    /**
     * number_type, scrap_type and is_jianxiao hold a label and a two-digit code in one string
     * separated by a space in the sample. Code needing just the code must split on the last space.
     */
    public String number_type;
    public String car_type_id;
    public String brand_model;
    public String scrap_type;
    public String engine_number;
    public String is_jianxiao;
    public String vin;
    /**
     * is_car_info, is_car_img and is_car_zhu are 0 in the sample and kept as text, so checks
     * compare strings, e.g. "0".equals(is_car_img).
     */
    public String is_car_info;
    public String is_car_img;
    public String is_car_zhu;
    public String status;

    @Override
    public String toString() {
        // number_type is printed without quotes, unlike its neighbours, so a null shows as
        // number_type=null.
        return "InfoCarListBean{" +
                "id='" + id + '\'' +
                ", car_number='" + car_number + '\'' +
                ", order_num='" + order_num + '\'' +
                ", number_type=" + number_type +
                ", car_type_id='" + car_type_id + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", vin='" + vin + '\'' +
                ", is_car_info='" + is_car_info + '\'' +
                ", is_car_img='" + is_car_img + '\'' +
                ", is_car_zhu='" + is_car_zhu + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
