/*
 * Seven Strings describing one part entry: type, name, num, colour, weight, the is_five_all flag
 * and part_img.
 */
package com.evnorix.recyclingcarproject.bean;

public class PostTearTypeBean {

    public String spare_parts_type;
    public String spare_parts_name;
    public String num;
    public String colour;
    public String weight;
    public String is_five_all;
    public String part_img;

    /**
     * Presets is_five_all to "0" and part_img to the empty string, so both are non-null from the
     * start. The other five fields stay null until assigned.
     */
    public PostTearTypeBean() {
        this.is_five_all = "0";
        this.part_img = "";
    }


    @Override
    public String toString() {
        return "PostTearTypeBean{" +
                "spare_parts_type='" + spare_parts_type + '\'' +
                ", spare_parts_name='" + spare_parts_name + '\'' +
                ", num='" + num + '\'' +
                ", colour='" + colour + '\'' +
                ", weightnum='" + weight + '\'' +
                ", is_five_all='" + is_five_all + '\'' +
                ", part_img='" + part_img + '\'' +
                '}';
    }
}
