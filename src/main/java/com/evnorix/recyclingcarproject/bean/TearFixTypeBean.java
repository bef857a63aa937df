/*
 * Holds a class type's id, name and weight as strings; toString labels weight as inputWeight, so
 * logs show that label and not the field name.
 */
package com.evnorix.recyclingcarproject.bean;

public class TearFixTypeBean {
    public String id;
    public String class_type_name;
    public String weight;

    @Override
    public String toString() {
        return "TearFixTypeBean{" +
                "id='" + id + '\'' +
                ", class_type_name='" + class_type_name + '\'' +
                ", inputWeight='" + weight + '\'' +
                '}';
    }
}
