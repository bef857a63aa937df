/*
 * Holds two customer counts and a list of rows, each row with an id, a name and three counts kept
 * as Strings.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class BusinessKPIDetailBean {

    /**
     * pa_enter_customer_num :
     * pa_transacted_customer_num :
     * list : [{"id":"62","name":"","lu_ru_car_num":21,"over_car_num":21,"history_num":22}]
     */

    public String pa_enter_customer_num;
    public String pa_transacted_customer_num;
    public List<ListBean> list;

    @Override
    public String toString() {
        return "BusinessKPIDetailBean{" +
                "pa_enter_customer_num='" + pa_enter_customer_num + '\'' +
                ", pa_transacted_customer_num='" + pa_transacted_customer_num + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Row type for list; sample counts such as 21 are numbers, but these fields are Strings, so
     * readers must parse them.
     */
    public static class ListBean {
        /**
         * id : 62
         * name :
         * lu_ru_car_num : 21
         * over_car_num : 21
         * history_num : 22
         */

        public String id;
        public String name;
        public String lu_ru_car_num;
        public String over_car_num;
        public String history_num;

        @Override
        public String toString() {
            // Quotes only id and name; counts print bare, e.g. lu_ru_car_num=21.
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", lu_ru_car_num=" + lu_ru_car_num +
                    ", over_car_num=" + over_car_num +
                    ", history_num=" + history_num +
                    '}';
        }
    }
}
