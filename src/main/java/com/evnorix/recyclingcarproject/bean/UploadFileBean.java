/*
 * Holds a file name and its url as public fields, with a toString that prints both in quotes.
 */
package com.evnorix.recyclingcarproject.bean;

public class UploadFileBean {

    public String filename;
    public String url;

    @Override
    public String toString() {
        return "UploadFileBean{" +
                "filename='" + filename + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
