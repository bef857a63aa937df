/*
 * Holds one unit's detail record as public fields, with nested types for the address object, each
 * contract and each follow-up entry. Gson maps each JSON key to the field of the same name, and
 * remaps only the contract's class key. Every class here implements Serializable, so the whole
 * object graph can go through Java serialization. Each class also overrides toString for logging.
 */
package com.evnorix.recyclingcarproject.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UnitDetailBean implements Serializable{

    public String id;
    public String company_name;
    public String factory_id;
    public String name;
    public String phone;
    public String address;
    public String type;
    public String takepart_type;
    public String prov;
    public String city;
    public String area;
    /**
     * A nested AddrJsonBean parsed from its own JSON object, kept apart from the flat prov, city,
     * area and address fields above.
     */
    public AddrJsonBean addr_json;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds. Java serialization
     * of this bean succeeds only if that runtime value is itself Serializable, and the same holds
     * for freight.
     */
    public Object json;
    public String status;
    public String is_delete;
    public Object freight;
    public String user_id;
    public String create_time;
    public String update_time;
    public List<ContractBean> contract_list;
    public List<FollowListBean> follow_list;

    @Override
    public String toString() {
        // Strings are single-quoted, while addr_json, json, freight and both lists print through
        // their own toString. Nested contracts and follow-ups therefore appear in full, and null
        // fields show as null.
        return "UnitDetailBean{" +
                "id='" + id + '\'' +
                ", company_name='" + company_name + '\'' +
                ", factory_id='" + factory_id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", type='" + type + '\'' +
                ", takepart_type='" + takepart_type + '\'' +
                ", prov='" + prov + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", addr_json=" + addr_json +
                ", json=" + json +
                ", status='" + status + '\'' +
                ", is_delete='" + is_delete + '\'' +
                ", freight=" + freight +
                ", user_id='" + user_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", contract_list=" + contract_list +
                ", follow_list=" + follow_list +
                '}';
    }

    /**
     * Serializable because serializing the outer bean fails on any field whose object is not.
     */
    public static class AddrJsonBean implements Serializable {

        public String prov;
        public String city;
        public String area;
        public String address;

        @Override
        public String toString() {
            return "AddrJsonBean{" +
                    "prov='" + prov + '\'' +
                    ", city='" + city + '\'' +
                    ", area='" + area + '\'' +
                    ", address='" + address + '\'' +
                    '}';
        }
    }

    /**
     * Serializable for the same reason as AddrJsonBean, since its instances sit in follow_list.
     */
    public static class FollowListBean  implements Serializable{

        public String content;
        public String company_id;
        public String id;
        public String user_id;
        public String create_time;
        public String update_time;

        @Override
        public String toString() {
            return "FollowListBean{" +
                    "content='" + content + '\'' +
                    ", company_id='" + company_id + '\'' +
                    ", id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    '}';
        }
    }

    /**
     * Every value here, weight and the times included, arrives and stays a String.
     */
    public static class ContractBean  implements Serializable{

        public String id;
        public String type;
        public String factory_id;
        public String contract_name;
        public String contract_code;
        public String weight;
        public String contract_url;
        public String start_time;
        public String end_time;
        public String company_id;
        public String status;
        public String is_delete;
        public String create_time;
        public String update_time;
        /**
         * class is a Java keyword, so this annotation maps the JSON key class onto classX. Without
         * it, Gson would expect a key named classX.
         */
        @SerializedName("class")
        public String classX;

        @Override
        public String toString() {
            return "ContractBean{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", factory_id='" + factory_id + '\'' +
                    ", contract_name='" + contract_name + '\'' +
                    ", contract_code='" + contract_code + '\'' +
                    ", weight='" + weight + '\'' +
                    ", contract_url='" + contract_url + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", company_id='" + company_id + '\'' +
                    ", status='" + status + '\'' +
                    ", is_delete='" + is_delete + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", classX='" + classX + '\'' +
                    '}';
        }
    }
}
