/*
 * Holds an order summary: the pricing values contract_one_price, weigh_all and contract_price,
 * customer and bank details, settlement_type and status, all as Strings, plus two int totals. It
 * is Serializable like the other order beans. toString prints every field, with contract_one_price
 * and the two ints unquoted.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

public class OrderManageBean implements Serializable {

    public String id;
    public String order_num;
    public String order_type;
    public String get_car_type;
    /**
     * Stored as text, so a figure like 1200.50 keeps its exact written digits until someone parses
     * it.
     */
    public String contract_one_price;
    public String weigh_all;
    public String contract_price;
    public String customer_name;
    public String bank_num;
    public String bank_name;
    public String settlement_type;
    public String phone;
    public String user_name;
    public String create_time;
    public String status;
    /**
     * batch_num and batch_car_weight are ints. They default to 0, cannot hold a fractional weight,
     * and overflow above 2,147,483,647.
     */
    public int batch_num;
    public int batch_car_weight;

    @Override
    public String toString() {
        return "OrderManageBean{" +
                "id='" + id + '\'' +
                ", order_num='" + order_num + '\'' +
                ", order_type='" + order_type + '\'' +
                ", get_car_type='" + get_car_type + '\'' +
                ", contract_one_price=" + contract_one_price +
                ", weigh_all='" + weigh_all + '\'' +
                ", contract_price='" + contract_price + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", bank_num='" + bank_num + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", settlement_type='" + settlement_type + '\'' +
                ", phone='" + phone + '\'' +
                ", user_name='" + user_name + '\'' +
                ", create_time='" + create_time + '\'' +
                ", status='" + status + '\'' +
                ", batch_num=" + batch_num +
                ", batch_car_weight=" + batch_car_weight +
                '}';
    }
}
