/*
 * Holds a contract's full record as text fields plus a list of DetailsBean rows, each row giving a
 * name, weight and price. Gson's @SerializedName on classX lets a JSON key that is a Java keyword
 * map onto a legal field name. toString prints the record and its rows, the rows through
 * DetailsBean's own toString.
 */
package com.evnorix.recyclingcarproject.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractDetailBean {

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
    public String shou_weight;
    /**
     * class is a reserved word and cannot be a field name, so Gson reads and writes the JSON key
     * "class" through classX; renaming the field is safe, but changing the annotation breaks the
     * mapping.
     */
    @SerializedName("class")
    public String classX;
    /**
     * Null when the key is missing; iterate only after a check.
     */
    public List<DetailsBean> details;
    @Override
    public String toString() {
        return "ContractDetailBean{" +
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
                ", shou_weight=" + shou_weight +
                ", details=" + details +
                ", classX='" + classX + '\'' +
                '}';
    }

    /**
     * One detail row; weight and price are text and must be parsed before arithmetic.
     */
    public static class DetailsBean {
        public String sw_type_name;
        public String weight;
        public String price;

        @Override
        public String toString() {
            return "DetailsBean{" +
                    "sw_type_name='" + sw_type_name + '\'' +
                    ", weight='" + weight + '\'' +
                    ", price='" + price + '\'' +
                    '}';
        }
    }
}
