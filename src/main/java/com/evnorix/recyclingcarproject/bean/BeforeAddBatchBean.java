/*
 * Collects car entry fields before a batch is added. Every String starts as "" and price_type
 * starts as "0", so unset fields read as empty text rather than null. Car type, number type and
 * scrap each pair an id with a display name, and the bean also keeps a TestBean list and a string
 * condition list.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class BeforeAddBatchBean {
    public String car_number = "";
    public String car_number_type = "";
    public String car_type_id = "";//车型ID
    public String car_type_name = "";//车型择的名字
    public String num_type_id = "";//车牌（车辆编号）类型ID
    public String num_type_name = "";//车牌（车辆编号）类型名字
    public String brand = "";
    public String engine = "";
    public String scrap_id = "";//回收物ID
    public String scrap_name = "";//回收物的名字
    public String vin = "";
    public String price = "";
    public String price_type = "0";
    public String is_jianxiao = "";
    public String remark = "";
    /**
     * Defaults to false and is not printed by toString.
     */
    public boolean sysNumber = false;

    public List<TestBean> beforeCondition;
    public List<String> condition;

    @Override
    public String toString() {
        // Labels differ from field names: car_type_id prints as car_type, num_type_id as num_type,
        // and scrap_id as scrap; the three name fields and sysNumber are left out.
        return "BeforeAddBatchBean{" +
                "car_number='" + car_number + '\'' +
                ", car_number_type='" + car_number_type + '\'' +
                ", car_type='" + car_type_id + '\'' +
                ", num_type='" + num_type_id + '\'' +
                ", brand='" + brand + '\'' +
                ", engine='" + engine + '\'' +
                ", scrap='" + scrap_id + '\'' +
                ", vin='" + vin + '\'' +
                ", price='" + price + '\'' +
                ", price_type='" + price_type + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", remark='" + remark + '\'' +
                ", beforeCondition=" + beforeCondition +
                ", condition=" + condition +
                '}';
    }
}
