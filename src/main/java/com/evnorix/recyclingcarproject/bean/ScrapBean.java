/*
 * Pairs a scrap type id with its display name, both strings that toString prints in quotes.
 */
package com.evnorix.recyclingcarproject.bean;

public class ScrapBean {
    public String id;
    public String scrap_type_name;

    @Override
    public String toString() {
        return "ScrapBean{" +
                "id='" + id + '\'' +
                ", scrap_type_name='" + scrap_type_name + '\'' +
                '}';
    }
}
