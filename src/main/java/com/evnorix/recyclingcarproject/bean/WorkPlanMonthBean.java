/*
 * Models a month as a list of per-day sign logs, and each log holds its own list of day entries,
 * giving three levels from WorkPlanMonthBean to SignLogBean to DayInfoBean. Each level's toString
 * prints the level below through that level's own toString, so printing the top object prints
 * everything.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class WorkPlanMonthBean {
    public List<SignLogBean> signLog;

    public static class SignLogBean {

        public String date;
        public String day;
        /**
         * At this level is_show and is_sign are ints that default to 0 when unset, while
         * DayInfoBean keeps its own is_sign as a String.
         */
        public int is_show;
        public int is_sign;
        public List<DayInfoBean> day_info;

        @Override
        public String toString() {
            return "SignLogBean{" +
                    "date='" + date + '\'' +
                    ", day=" + day +
                    ", is_show=" + is_show +
                    ", is_sign=" + is_sign +
                    ", day_info=" + day_info +
                    '}';
        }

        /**
         * Nested inside SignLogBean, so outside code refers to it as
         * WorkPlanMonthBean.SignLogBean.DayInfoBean.
         */
        public static class DayInfoBean {

            public String id;
            public String title;
            public String time;
            public String is_sign;

            @Override
            public String toString() {
                return "DayInfoBean{" +
                        "id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        ", time='" + time + '\'' +
                        ", is_sign='" + is_sign + '\'' +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        return "WorkPlanMonthBean{" +
                "signLog=" + signLog +
                '}';
    }
}
