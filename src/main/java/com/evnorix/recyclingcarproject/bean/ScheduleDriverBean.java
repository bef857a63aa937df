/*
 * Holds a driver's id and name; toString prints both in quotes and shows 'null' for any field that
 * is unset.
 */
package com.evnorix.recyclingcarproject.bean;

public class ScheduleDriverBean {
    public String id;
    public String name;

    @Override
    public String toString() {
        return "ScheduleDriverBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
