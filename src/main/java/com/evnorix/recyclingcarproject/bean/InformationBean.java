/*
 * One information item with ids, text, flags and two time fields, all Strings. DriverInfoBean uses
 * it as the element type of its information list, where the sample fills only id and type. zhaiyao
 * and status are further fields that the sample comment does not list.
 */
package com.evnorix.recyclingcarproject.bean;

public class InformationBean {
    /**
     * id : 21382502
     * information_type_id : 0
     * img_url :
     * title : 汽车回收：新政策要求_详情页
     * content :
     * type : 0
     * factory_id : 0
     * is_recommend : 0
     * is_show : 0
     * create_time : 1541567776
     * update_time : 1546504808
     */

    public String id;
    public String information_type_id;
    /**
     * Empty in the sample. toString prints it without quotes, so a null shows as img_url=null and
     * an empty value as img_url= .
     */
    public String img_url;
    public String title;
    public String content;
    public String type;
    public String factory_id;
    public String is_recommend;
    public String is_show;
    /**
     * create_time and update_time are digit strings in the sample, unlike the formatted times in
     * the order beans. They are not converted here.
     */
    public String create_time;
    public String update_time;
    public String zhaiyao;
    public String status;

    @Override
    public String toString() {
        return "InformationBean{" +
                "id='" + id + '\'' +
                ", information_type_id='" + information_type_id + '\'' +
                ", img_url=" + img_url +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                ", factory_id='" + factory_id + '\'' +
                ", is_recommend='" + is_recommend + '\'' +
                ", is_show='" + is_show + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }

}
