/*
 * Holds a month with three num/price pairs under the s, so and se prefixes, all as Strings.
 * toString quotes only month, and the six other values print bare.
 */
package com.evnorix.recyclingcarproject.bean;

public class SaleHistoryBean {

    public String month;
    public String s_num;
    public String s_price;
    public String so_num;
    public String so_price;
    public String se_num;
    public String se_price;

    @Override
    public String toString() {
        return "SaleHistoryBean{" +
                "month='" + month + '\'' +
                ", s_num=" + s_num +
                ", s_price=" + s_price +
                ", so_num=" + so_num +
                ", so_price=" + so_price +
                ", se_num=" + se_num +
                ", se_price=" + se_price +
                '}';
    }
}
