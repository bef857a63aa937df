/*
 * Holds an sp_id with good_num, good_kg and good_price Strings. There is no toString, so printing
 * shows Object's default form.
 */
package com.evnorix.recyclingcarproject.bean;

public class PostPartsInfoBean {

    public String sp_id;
    public String good_num;
    public String good_kg;
    public String good_price;
}
