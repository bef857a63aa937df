/*
 * Wraps a single content string; toString puts it in quotes, so a null shows as 'null'.
 */
package com.evnorix.recyclingcarproject.bean;

public class DocBean {

    public String content;
    @Override
    public String toString() {
        return "DocBean{" +
                "content='" + content + '\'' +
                '}';
    }
}
