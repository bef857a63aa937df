package com.evnorix.recyclingcarproject.bean;

/**
 * Only content is kept. The other sample keys have no field here.
 */
public class InformationDetailBean {
    /**
     * id : <太长省略>
     * img_url : <太长省略>
     * title : <太长省略>
     * content :    <太长省略>
     * create_time : 1539846763
     * admin_id : 0
     */

    public String content;
}
