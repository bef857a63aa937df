/*
 * Pairs a company id and name with a freight list of strings and a beforeFreight list of TestBean;
 * toString prints both lists, or null for a list that is unset.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class ScheduleCompanyBean {
    public String id;
    public String name;
    public List<String> freight;
    public List<TestBean> beforeFreight;

    @Override
    public String toString() {
        return "ScheduleCompanyBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", freight=" + freight +
                ", beforeFreight=" + beforeFreight +
                '}';
    }
}
