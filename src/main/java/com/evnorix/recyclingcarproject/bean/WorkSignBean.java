/*
 * Holds one sign record's time, pic, address and remark as public Strings, all null until set,
 * with a toString that quotes each one.
 */
package com.evnorix.recyclingcarproject.bean;

public class WorkSignBean {
    public String time;
    public String pic;
    public String address;
    public String remark;

    @Override
    public String toString() {
        return "WorkSignBean{" +
                "time='" + time + '\'' +
                ", pic='" + pic + '\'' +
                ", address='" + address + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
