/*
 * List-row form of an order with the identity, amount and status fields of FixOrderDetailBean plus
 * user_name. It has none of the event-time fields, contract or waste lines. All values are
 * Strings.
 */
package com.evnorix.recyclingcarproject.bean;

public class FixOrderManageBean {

    /**
     * id : 1062610_9
     * orderno : 59a92dd806448-1
     * phone :
     * day_num : 1
     * day_time : 2019-08-13
     * order_price : 10.00
     * order_weight : 2.000
     * create_time : 2019-08-20 17:34:08
     * order_status : 100
     * is_pay : 20
     */

    public String id;
    /**
     * The sample orderno carries a -1 suffix that the detail sample lacks, so values from the two
     * beans need not be equal as plain strings.
     */
    public String orderno;
    public String company_name;
    public String name;
    /**
     * Empty in the sample, so display code should handle both empty and null.
     */
    public String phone;
    public String day_num;
    public String day_time;
    public String order_price;
    public String order_weight;
    public String create_time;
    public String order_status;
    public String user_name;
    public String is_pay;

    @Override
    public String toString() {
        // Every value is quoted, so a null prints as 'null'.
        return "FixOrderManageBean{" +
                "id='" + id + '\'' +
                ", orderno='" + orderno + '\'' +
                ", company_name='" + company_name + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", day_num='" + day_num + '\'' +
                ", day_time='" + day_time + '\'' +
                ", order_price='" + order_price + '\'' +
                ", order_weight='" + order_weight + '\'' +
                ", create_time='" + create_time + '\'' +
                ", order_status='" + order_status + '\'' +
                ", user_name='" + user_name + '\'' +
                ", is_pay='" + is_pay + '\'' +
                '}';
    }
}
