/*
 * Four address Strings with no toString, so printing an instance shows only the class name and
 * hash.
 */
package com.evnorix.recyclingcarproject.bean;

public class PostExpressAddressBean {
    public String prov;
    public String city;
    public String area;
    public String address;
}
