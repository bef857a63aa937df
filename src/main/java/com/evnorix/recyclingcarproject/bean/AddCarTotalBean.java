/*
 * Serializable variant of the add-car data that also carries display names or extra ids beside
 * their codes: car_type_name with car_type_id, number_type_id with number_type, and scrap_type_id
 * with scrap_type. It adds an unknowNumber flag that is absent from the sample. Every value from
 * the sample is held as a String, including the numeric price and ids, and the two lists carry the
 * condition strings and the TestBean options.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every object reachable from these fields to be serializable, including
 * each TestBean in optionList; with no serialVersionUID declared, the default one is computed from
 * the class shape, so adding or removing fields changes it.
 */
public class AddCarTotalBean implements Serializable {

    /**
     * car_number : 粤S12345
     * car_type_id : 3
     * car_type_name : 轿车/轿跑车
     * desire : 1
     * number_type : 0
     * number_type_id : 2
     * brand_model : 宝马
     * engine_number :
     * scrap_type : 1
     * scrap_type_id : 1
     * vin : 11223344
     * is_jianxiao : 0
     * remarks : 客户所留说明留言
     * price_type : 0
     * price : 18000
     * condition : ["1","1"]
     * optionList : [{"type":"camera","groupName":"车辆拍照","va_list":null,"error_code":0,"choice":["0","1","2","3","4","5","6"],"sub_index":1,"name":"前45°","name_ext":"","image":""},{"type":"camera","groupName":"车辆拍照","va_list":null,"error_code":0,"choice":["0","1","2","3","4","5","6"],"sub_index":2,"name":"后45°","name_ext":"","image":""},{"type":"camera","groupName":"车辆拍照","va_list":null,"error_code":0,"choice":["0","1","2","3","4","5","6"],"sub_index":3,"name":"正正","name_ext":"","image":""},{"type":"camera","groupName":"车辆拍照","va_list":null,"error_code":0,"choice":["0","1","2","3","4","5","6"],"sub_index":4,"name":"正背","name_ext":"","image":""},{"type":"camera","groupName":"车辆拍照","va_list":null,"error_code":0,"choice":["0","1","2","3","4","5","6"],"sub_index":5,"name":"VIN","name_ext":"","image":""},{"type":"image","groupName":"车身拍照","va_list":null,"error_code":0,"choice":["1"],"sub_index":6,"name":"车行盖","name_ext":"","image":""},{"type":"radio","groupName":"发动机运行状况","va_list":["着车","怠速抖动大","漏油","异响"],"error_code":-1,"select":"0","choice":["0","1","2"],"sub_index":7,"name":"发动机启动","name_ext":"","image":""}]
     */

    public String car_number;
    public String car_type_id;
    public String car_type_name;
    public String desire;
    public String number_type;
    /**
     * Sits beside number_type, and the sample gives them different values (0 and 2), so the two
     * are not interchangeable.
     */
    public String number_type_id;
    public String brand_model;
    public String engine_number;
    public String scrap_type;
    public String scrap_type_id;
    public String vin;
    public String is_jianxiao;
    public String remarks;
    public String price_type;
    public String price;
    public List<String> condition;
    public List<TestBean> optionList;

    /**
     * Not among the sample keys and false by default; toString does not print it.
     */
    public boolean unknowNumber;

    @Override
    public String toString() {
        // Prints price before price_type, the reverse of declaration order, and leaves out
        // unknowNumber.
        return "AddCarTotalBean{" +
                "car_number='" + car_number + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", car_type_name='" + car_type_name + '\'' +
                ", desire='" + desire + '\'' +
                ", number_type='" + number_type + '\'' +
                ", number_type_id='" + number_type_id + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", scrap_type_id='" + scrap_type_id + '\'' +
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
