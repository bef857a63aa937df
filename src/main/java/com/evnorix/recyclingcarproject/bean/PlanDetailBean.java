/*
 * Holds a plan entry with title, content, day and time, sign-in data, and a list of FollowInfoBean
 * records. Each FollowInfoBean has its own work_plan_id field, which can be compared with the
 * outer id.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class PlanDetailBean {

    public String id;
    public String user_id;
    public String title;
    public String content;
    public String day;
    public String time;
    /**
     * A String, not a boolean, so checks compare text; null means the field was never set.
     */
    public String is_sign;
    public String sign_address;
    public String sign_time;
    public String sign_remarks;
    public String create_time;
    public String update_time;
    /**
     * Null when never assigned and possibly empty, so check for null before iterating.
     */
    public List<FollowInfoBean> follow_info;
    public String sign_img;

    @Override
    public String toString() {
        return "PlanDetailBean{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", day='" + day + '\'' +
                ", time='" + time + '\'' +
                ", is_sign='" + is_sign + '\'' +
                ", sign_address='" + sign_address + '\'' +
                ", sign_time='" + sign_time + '\'' +
                ", sign_remarks='" + sign_remarks + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", follow_info=" + follow_info +
                '}';
    }

    /**
     * Static nested, so instances exist without any enclosing PlanDetailBean. Its toString prints
     * all six fields quoted.
     */
    public static class FollowInfoBean {

        public String id;
        public String work_plan_id;
        public String user_id;
        public String content;
        public String create_time;
        public String update_time;

        @Override
        public String toString() {
            return "FollowInfoBean{" +
                    "id='" + id + '\'' +
                    ", work_plan_id='" + work_plan_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", content='" + content + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    '}';
        }
    }
}
