/*
 * Holds a list of local strings and a list of server strings. There is no constructor, so both
 * start null.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class UploadTearPicBean {
    public List<String> localList;
    public List<String> serverList;

    @Override
    public String toString() {
        return "UploadTearPicBean{" +
                "localList=" + localList +
                ", serverList=" + serverList +
                '}';
    }
}
