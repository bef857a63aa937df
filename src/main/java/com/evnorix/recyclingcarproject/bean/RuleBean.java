/*
 * Nine String settings with pa_, month_ and year_ prefixes. The class is Serializable, so the
 * whole set serializes as one object. toString quotes eight values and prints pa_open_zhu
 * unquoted.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

public class RuleBean implements Serializable {

    /**
     * Stored as text, so "100" and "100.0" are different Strings; compare after parsing.
     */
    public String pa_car_price;
    public String pa_enter_customer_num;
    public String pa_transacted_customer_num;
    public String pa_distribution_car_num;
    public String month_enter_car_num;
    public String year_enter_car_num;
    public String month_deal_car_num;
    public String year_deal_car_num;
    public String pa_open_zhu;

    @Override
    public String toString() {
        return "RuleBean{" +
                "pa_car_price='" + pa_car_price + '\'' +
                ", pa_enter_customer_num='" + pa_enter_customer_num + '\'' +
                ", pa_transacted_customer_num='" + pa_transacted_customer_num + '\'' +
                ", pa_distribution_car_num='" + pa_distribution_car_num + '\'' +
                ", month_enter_car_num='" + month_enter_car_num + '\'' +
                ", year_enter_car_num='" + year_enter_car_num + '\'' +
                ", month_deal_car_num='" + month_deal_car_num + '\'' +
                ", year_deal_car_num='" + year_deal_car_num + '\'' +
                ", pa_open_zhu=" + pa_open_zhu +
                '}';
    }
}
