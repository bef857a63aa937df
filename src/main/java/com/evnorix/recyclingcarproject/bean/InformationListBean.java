/*
 * List-row form of an information item with id, image, title, zhaiyao, content and create_time,
 * all Strings, printed quoted by toString.
 */
package com.evnorix.recyclingcarproject.bean;

public class InformationListBean {

    /**
     * id : <太长省略>
     * img_url : <太长省略>
     * title : 年底前，这些考点要访，请收下吧！
     * content : <太长省略>
     * create_time : 1539846763
     */

    public String id;
    public String img_url;
    public String title;
    /**
     * zhaiyao is a field that the sample comment above does not list.
     */
    public String zhaiyao;
    public String content;
    public String create_time;

    @Override
    public String toString() {
        return "InformationListBean{" +
                "id='" + id + '\'' +
                ", img_url='" + img_url + '\'' +
                ", title='" + title + '\'' +
                ", zhaiyao='" + zhaiyao + '\'' +
                ", content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
