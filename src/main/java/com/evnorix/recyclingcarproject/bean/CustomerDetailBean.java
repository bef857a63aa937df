/*
 * Holds one customer's record as text: contact, bank details, the address split into prov, city,
 * area and address, and a separate address_str. Nothing here builds address_str from the parts,
 * and toString prints every field.
 */
package com.evnorix.recyclingcarproject.bean;

public class CustomerDetailBean {
    public String id;
    public String factory_id;
    public String customer_name;
    public String phone;
    /**
     * A String keeps an account number exactly, including leading zeros and more digits than a
     * long could hold.
     */
    public String bank_num;
    public String bank_name;
    public String bank_user_name;
    /**
     * The address parts and address_str are independent; changing one does not update the other.
     */
    public String prov;
    public String city;
    public String area;
    public String address;
    public String user_id;
    public String create_time;
    public String update_time;
    public String address_str;

    @Override
    public String toString() {
        return "CustomerDetailBean{" +
                "id='" + id + '\'' +
                ", factory_id=" + factory_id +
                ", customer_name='" + customer_name + '\'' +
                ", phone='" + phone + '\'' +
                ", bank_num='" + bank_num + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", bank_user_name=" + bank_user_name +
                ", prov='" + prov + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", user_id='" + user_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", address_str='" + address_str + '\'' +
                '}';
    }
}
