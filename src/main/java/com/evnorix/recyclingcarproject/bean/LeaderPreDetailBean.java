/*
 * Detail record holding ids, remarks, times, an image URL, a list of pretreatment entries as
 * Strings and a list of FeiJsonBean rows. toString quotes the scalar fields and relies on the List
 * and FeiJsonBean toString methods for the lists.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class LeaderPreDetailBean {

    /**
     * id : 60
     * user_id : 1064723_385
     * date : 1561305600
     * ta_id :
     * remarks : 鬼地方
     * car_id : 343
     * create_time : 1561289091
     * update_time : 1561289091
     * pretreatment_list : [1,8]
     * fei_json : [{"id":"1","name":"汽油,机油,冷却液","class_type_name":"66","weight":"66","hazardous_code":""},{"id":"1","name":"汽油,机油,冷却液","class_type_name":"66","weight":"66","hazardous_code":""}]
     */

    public String id;
    public String user_id;
    public String img_url;
    public String date;
    /**
     * Empty in the sample, so check isEmpty as well as null.
     */
    public String ta_id;
    public String remarks;
    public String car_id;
    public String create_time;
    public String update_time;
    /**
     * Entries are Strings even though the sample lists bare numbers, so lookups use text, e.g.
     * contains("8"), not an int.
     */
    public List<String> pretreatment_list;
    /**
     * Each entry is a full FeiJsonBean. The sample has two identical entries, and nothing here
     * removes duplicates.
     */
    public List<FeiJsonBean> fei_json;
    @Override
    public String toString() {
        return "LeaderPreDetailBean{" +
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
