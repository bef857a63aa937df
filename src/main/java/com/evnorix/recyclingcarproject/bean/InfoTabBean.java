/*
 * One tab entry with an id and a display name, both Strings, printed quoted by toString.
 */
package com.evnorix.recyclingcarproject.bean;

public class InfoTabBean {

    /**
     * id : 17
     * type_name : 政策法规
     */

    public String id;
    public String type_name;

    @Override
    public String toString() {
        return "InfoTabBean{" +
                "id='" + id + '\'' +
                ", type_name='" + type_name + '\'' +
                '}';
    }
}
