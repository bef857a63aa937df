/*
 * Holds a solid waste type's id, name and weight, all strings, so any arithmetic on weight needs
 * parsing first.
 */
package com.evnorix.recyclingcarproject.bean;

public class SystemFixTypeBean {
    public String id;
    public String solid_waste_type_name;
    public String weight;

    @Override
    public String toString() {
        return "SystemFixTypeBean{" +
                "id='" + id + '\'' +
                ", solid_waste_type_name='" + solid_waste_type_name + '\'' +
                ", weight='" + weight + '\'' +
                '}';
    }
}
