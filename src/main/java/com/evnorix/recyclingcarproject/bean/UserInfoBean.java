/*
 * Holds a user's account record, with a list of identity entries, as public fields and no
 * constructor. The user and each identity implement Serializable, so the whole object, list
 * included, can go through Java serialization. Both classes override toString, and the outer one
 * prints each identity through IdentityBean.toString.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {

    public String id;
    public String account;
    public String password;
    public String name;
    public String img_url;
    public String status;
    public String check_cause;
    public String factory_id;
    public String is_admin;
    public String team_id;
    public String create_time;
    public String update_time;
    /**
     * At runtime this must hold a Serializable List implementation such as ArrayList, or
     * serializing the user fails.
     */
    public List<IdentityBean> identity;

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "id='" + id + '\'' +
                ", account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", name='" + name + '\'' +
                ", img_url=" + img_url +
                ", status='" + status + '\'' +
                ", check_cause='" + check_cause + '\'' +
                ", factory_id='" + factory_id + '\'' +
                ", is_admin='" + is_admin + '\'' +
                ", team_id='" + team_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", identity=" + identity +
                '}';
    }

    public static class IdentityBean implements Serializable {

        public String id;
        public String name;
        public String description;
        public String status;
        /**
         * Unlike the String fields around it, is_identity is an int, so it defaults to 0 when
         * absent and prints without quotes.
         */
        public int is_identity;

        @Override
        public String toString() {
            return "IdentityBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", description='" + description + '\'' +
                    ", status='" + status + '\'' +
                    ", is_identity=" + is_identity +
                    '}';
        }
    }
}
