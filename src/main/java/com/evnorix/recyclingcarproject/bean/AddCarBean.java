/*
 * Holds the data for adding one car. Identifying strings such as car_number, vin and engine_number
 * sit beside numeric codes kept as strings, such as car_type_id, desire, scrap_type and
 * price_type. It also carries a condition list of strings and an optionList of TestBean entries
 * shaped like the sample's camera, image and radio items. Unlike AddCarTotalBean it carries no
 * display names and does not implement Serializable.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class AddCarBean {

    /**
     * car_number :
     * car_type_id : 7
     * desire : 2
     * number_type : 1
     * brand_model :
     * engine_number :
     * scrap_type : 1
     * vin :
     * is_jianxiao : 0
     * remarks :
     * price : 1
     * price_type : 1
     * condition : ["1","1"]
     * optionList : [{"type":"camera","groupName":"车辆拍照","va_list":null,"error_code":0,"choice":["0","1","2","3","4","5","6"],"sub_index":1,"name":"前45°","name_ext":"","image":""},{"type":"camera","groupName":"车辆拍照","va_list":null,"error_code":0,"choice":["0","1","2","3","4","5","6"],"sub_index":2,"name":"后45°","name_ext":"","image":""},{"type":"camera","groupName":"车辆拍照","va_list":null,"error_code":0,"choice":["0","1","2","3","4","5","6"],"sub_index":3,"name":"正正","name_ext":"","image":""},{"type":"camera","groupName":"车辆拍照","va_list":null,"error_code":0,"choice":["0","1","2","3","4","5","6"],"sub_index":4,"name":"正背","name_ext":"","image":""},{"type":"camera","groupName":"车辆拍照","va_list":null,"error_code":0,"choice":["0","1","2","3","4","5","6"],"sub_index":5,"name":"VIN","name_ext":"","image":""},{"type":"image","groupName":"车身拍照","va_list":null,"error_code":0,"choice":["0"],"sub_index":6,"name":"车前盖","name_ext":"","image":""},{"type":"radio","groupName":"发动机运行状况","va_list":["不明","着车","怠速抖动大","漏油","异响"],"error_code":-1,"choice":["0","1","2","3","4"],"sub_index":7,"name":"发动机启动","name_ext":"","image":""}]
     */

    public String car_number;
    public String car_type_id;
    public String desire;
    public String number_type;
    public String brand_model;
    public String engine_number;
    public String scrap_type;
    public String vin;
    public String is_jianxiao;
    public String remarks;
    public String price;
    public String price_type;
    /**
     * Each sample entry carries type, groupName, va_list, choice, sub_index, name and image keys;
     * toString prints every entry through that entry's own toString.
     */
    public List<TestBean> optionList;
    /**
     * Typed List<String> to match the sample, where condition is a list of quoted digits rather
     * than numbers.
     */
    public List<String> condition;

    @Override
    public String toString() {
        // condition is printed before optionList, the reverse of declaration order; either list
        // prints as null when unset and as [] when empty.
        return "AddCarBean{" +
                "car_number='" + car_number + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", desire='" + desire + '\'' +
                ", number_type='" + number_type + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", vin='" + vin + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", remarks='" + remarks + '\'' +
                ", price='" + price + '\'' +
                ", price_type='" + price_type + '\'' +
                ", condition=" + condition +
                ", optionList=" + optionList +
                '}';
    }
}
