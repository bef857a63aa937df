/*
 * A minimal id and name pair for a customer; with no toString override, printing it gives the
 * default class name and hash text.
 */
package com.evnorix.recyclingcarproject.bean;

public class CustomerDropDownBean {


    public String id;
    public String customer_name;
}
