/*
 * List-row form of a car with sixteen flat String fields and no nested objects or lists. It shares
 * most keys with LeaderCarDetailBean and adds distribution_time and is_liuYong.
 */
package com.evnorix.recyclingcarproject.bean;

public class LeaderCarManageBean {

    /**
     * id : 1064723_385
     * car_id : 343
     * number_type : 车牌缺失 00
     * car_type_id : 31
     * brand_model : 大众朗逸
     * scrap_type : 车架号异常 00
     * engine_number : 123456
     * is_jianxiao : 不剪孝 00
     * vin : 1234
     * create_time : 1560161398
     * actual_net_weight : 2.00
     * status : 30
     * distribution_time : 1560161655
     * chai_over_time : 1560416594
     * is_liuYong : 10
     */

    public String id;
    public String car_id;
    public String car_number;
    /**
     * number_type, scrap_type and is_jianxiao hold a label and a two-digit code in one
     * space-separated string, as in the other car beans.
     */
    public String number_type;
    public String car_type_id;
    public String brand_model;
    public String scrap_type;
    public String engine_number;
    public String is_jianxiao;
    public String vin;
    public String create_time;
    /**
     * Kept as text with two decimals in the sample. new BigDecimal keeps that scale and
     * Double.parseDouble drops trailing zeros.
     */
    public String actual_net_weight;
    /**
     * A code kept as text, so compare it with equals.
     */
    public String status;
    /**
     * distribution_time and chai_over_time are digit strings in the sample, unlike the formatted
     * distribution_time in DriverCarManageBean.
     */
    public String distribution_time;
    public String chai_over_time;
    public String is_liuYong;

    @Override
    public String toString() {
        // Every value is quoted, so a null prints as 'null'.
        return "LeaderCarManageBean{" +
                "id='" + id + '\'' +
                ", car_id='" + car_id + '\'' +
                ", car_number='" + car_number + '\'' +
                ", number_type='" + number_type + '\'' +
                ", car_type_id='" + car_type_id + '\'' +
                ", brand_model='" + brand_model + '\'' +
                ", scrap_type='" + scrap_type + '\'' +
                ", engine_number='" + engine_number + '\'' +
                ", is_jianxiao='" + is_jianxiao + '\'' +
                ", vin='" + vin + '\'' +
                ", create_time='" + create_time + '\'' +
                ", actual_net_weight='" + actual_net_weight + '\'' +
                ", status='" + status + '\'' +
                ", distribution_time='" + distribution_time + '\'' +
                ", chai_over_time='" + chai_over_time + '\'' +
                ", is_liuYong='" + is_liuYong + '\'' +
                '}';
    }
}
