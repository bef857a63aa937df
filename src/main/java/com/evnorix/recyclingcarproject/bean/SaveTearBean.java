/*
 * Serializable record of one teardown save: an id, seven image URL strings, two info strings, a
 * finish time and a remark as the field comments describe, plus a selectSystem flag.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

public class SaveTearBean implements Serializable {
    public String id;
    /**
     * Every string field except id starts as an empty string instead of null, so a freshly created
     * object prints '' for them in toString, while id prints 'null'.
     */
    public String before_chai_img_url = "";//拆解前图片
    public String over_chai_img_url = "";//拆解后图片
    public String vin_img_url = "";//vin码图片
    public String engine_img_url = "";//发动机图片
    public String qiao_img_url = "";//桥图片
    public String fangxiang_img_url = "";//方向机图片
    public String biansu_img_url = "";//变速箱图片
    public String spare_parts_json = "";//零部件拆卸信息
    public String gu_json = "";//其他拆卸信息
    public String chai_over_time = "";//拆解完成时间
    public String remark = "";//备注
    /**
     * Defaults to false and is the one field toString leaves out.
     */
    public boolean selectSystem = false;

    @Override
    public String toString() {
        return "SaveTearBean{" +
                "id='" + id + '\'' +
                ", before_chai_img_url='" + before_chai_img_url + '\'' +
                ", over_chai_img_url='" + over_chai_img_url + '\'' +
                ", vin_img_url='" + vin_img_url + '\'' +
                ", engine_img_url='" + engine_img_url + '\'' +
                ", qiao_img_url='" + qiao_img_url + '\'' +
                ", fangxiang_img_url='" + fangxiang_img_url + '\'' +
                ", biansu_img_url='" + biansu_img_url + '\'' +
                ", spare_parts_json='" + spare_parts_json + '\'' +
                ", gu_json='" + gu_json + '\'' +
                ", chai_over_time='" + chai_over_time + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
