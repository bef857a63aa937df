/*
 * Serializable record of a unit with contact strings, a nested address object and a boolean select
 * flag; AddrJsonBean must also be Serializable, or Java serialization of a SaleUnitBean with a
 * non-null addr_json would fail.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

public class SaleUnitBean implements Serializable {

    public String id;
    public String company_name;
    public String name;
    public String phone;
    public String address;
    public AddrJsonBean addr_json;
    public String create_time;

    /**
     * Defaults to false and is not included in toString output.
     */
    public boolean select;

    @Override
    public String toString() {
        return "SaleUnitBean{" +
                "id='" + id + '\'' +
                ", company_name='" + company_name + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", addr_json=" + addr_json +
                ", create_time='" + create_time + '\'' +
                '}';
    }

    /**
     * Splits the address into prov, city, area and address strings; a non-null instance appears
     * inside SaleUnitBean.toString through its own toString.
     */
    public static class AddrJsonBean implements Serializable {

        public String prov;
        public String city;
        public String area;
        public String address;

        @Override
        public String toString() {
            return "AddrJsonBean{" +
                    "prov='" + prov + '\'' +
                    ", city='" + city + '\'' +
                    ", area='" + area + '\'' +
                    ", address='" + address + '\'' +
                    '}';
        }
    }
}
