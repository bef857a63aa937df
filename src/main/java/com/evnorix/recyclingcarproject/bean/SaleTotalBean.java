/*
 * Serializable holder of a class type's price, weight, ru_kg, ku_kg and warning strings, so
 * instances can be written and read as serialized objects.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

public class SaleTotalBean implements Serializable {
    public String class_type_name;
    public String singlePrice;
    public String selectWeight;
    public String ru_kg;
    public String ku_kg;
    public String warning;

    @Override
    public String toString() {
        return "SaleTotalBean{" +
                "class_type_name='" + class_type_name + '\'' +
                ", ru_kg=" + ru_kg +
                ", ku_kg=" + ku_kg +
                ", warning='" + warning + '\'' +
                '}';
    }
}
