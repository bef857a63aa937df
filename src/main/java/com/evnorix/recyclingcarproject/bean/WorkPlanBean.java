/*
 * Holds one work plan entry, including its sign fields, as public String fields with no
 * constructor, so any value the source leaves out stays null.
 */
package com.evnorix.recyclingcarproject.bean;

public class WorkPlanBean {

    public String id;
    public String user_id;
    public String title;
    public String content;
    public String day;
    public String time;
    public String is_sign;
    public String sign_address;
    public String sign_img;
    public String sign_time;
    public String sign_remarks;
    public String create_time;
    public String update_time;
    public String type;
    public String plan_type;
    public String follow_status;

    @Override
    public String toString() {
        // The printed text stops at update_time and leaves out sign_img, type, plan_type and
        // follow_status, so those four never show in this output. sign_address, sign_time and
        // sign_remarks print without quotes.
        return "WorkPlanBean{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", day='" + day + '\'' +
                ", time='" + time + '\'' +
                ", is_sign='" + is_sign + '\'' +
                ", sign_address=" + sign_address +
                ", sign_time=" + sign_time +
                ", sign_remarks=" + sign_remarks +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
