/*
 * One row of the list held in LeaderPreDetailBean.fei_json: five String fields and a toString that
 * quotes each value.
 */
package com.evnorix.recyclingcarproject.bean;

public class FeiJsonBean {

    /**
     * id : 冷媒
     * name : 77
     * class_type_name : 7
     * weight : 3
     * hazardous_code :
     */

    public String id;
    public String name;
    public String class_type_name;
    public String weight;
    /**
     * Empty in the sample, so readers should expect an empty string as well as null.
     */
    public String hazardous_code;

    @Override
    public String toString() {
        return "FeiJsonBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", class_type_name='" + class_type_name + '\'' +
                ", weight='" + weight + '\'' +
                ", hazardous_code='" + hazardous_code + '\'' +
                '}';
    }
}
