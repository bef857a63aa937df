/*
 * Holds id and class_type_name with ku_kg, ru_kg, warning and singlePrice Strings, plus an int
 * selectWeight. The class is Serializable.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

public class SaleFixBean implements Serializable {

    public String id;
    public String class_type_name;
    /**
     * Starts at 1 instead of the int default 0, for every instance built through its constructor.
     */
    public int selectWeight = 1;
    public String ku_kg;
    public String ru_kg;
    public String warning;
    public String singlePrice;

    @Override
    public String toString() {
        return "SaleFixBean{" +
                "id='" + id + '\'' +
                ", class_type_name='" + class_type_name + '\'' +
                ", warning='" + warning + '\'' +
                ", ru_kg='" + ru_kg + '\'' +
                ", ku_kg='" + ku_kg + '\'' +
                '}';
    }
}
