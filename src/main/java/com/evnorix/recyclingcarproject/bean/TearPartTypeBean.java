/*
 * Pairs a class type id with class_type_name, both quoted in toString; TearFixTypeBean has the
 * same two fields plus weight.
 */
package com.evnorix.recyclingcarproject.bean;

public class TearPartTypeBean {
    public String id;
    public String class_type_name;

    @Override
    public String toString() {
        return "TearPartTypeBean{" +
                "id='" + id + '\'' +
                ", class_type_name='" + class_type_name + '\'' +
                '}';
    }
}
