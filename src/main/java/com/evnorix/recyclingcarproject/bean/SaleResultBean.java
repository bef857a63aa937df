/*
 * Carries two customer counts and a list of ListBean rows, each with current and history number
 * and price strings; toString nests the list's element strings into its own output.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class SaleResultBean {

    public String pa_enter_customer_num;
    public String pa_transacted_customer_num;
    /**
     * When null, toString prints list=null; otherwise it prints the List's own bracketed form,
     * which calls ListBean.toString for each element.
     */
    public List<ListBean> list;

    @Override
    public String toString() {
        return "SaleResultBean{" +
                "pa_enter_customer_num='" + pa_enter_customer_num + '\'' +
                ", pa_transacted_customer_num='" + pa_transacted_customer_num + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * num, price and both history values are printed unquoted by toString, unlike id and name.
     */
    public static class ListBean {

        public String id;
        public String name;
        public String num;
        public String price;
        public String history_num;
        public String history_price;

        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", num=" + num +
                    ", price=" + price +
                    ", history_num=" + history_num +
                    ", history_price=" + history_price +
                    '}';
        }
    }
}
