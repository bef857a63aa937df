/*
 * Holds an image URL, a date, ta_id, remarks, car_id and timestamps, plus a String list
 * pretreatment_list and a list of FeiJsonBean entries.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class PreHandleDetailBean {

    public String id;
    public String user_id;
    public String img_url;
    public String date;
    public String ta_id;
    public String remarks;
    /**
     * Plain text; nothing in this class ties it to a PreCarDetailBean.
     */
    public String car_id;
    public String create_time;
    public String update_time;
    /**
     * Both lists are null until assigned. toString prints each through its own toString, for
     * example [x, y] for two elements.
     */
    public List<String> pretreatment_list;
    public List<FeiJsonBean> fei_json;

    @Override
    public String toString() {
        return "PreHandleDetailBean{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", img_url='" + img_url + '\'' +
                ", date='" + date + '\'' +
                ", ta_id='" + ta_id + '\'' +
                ", remarks='" + remarks + '\'' +
                ", car_id='" + car_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", pretreatment_list=" + pretreatment_list +
                ", fei_json=" + fei_json +
                '}';
    }

}
