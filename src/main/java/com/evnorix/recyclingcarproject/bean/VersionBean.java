/*
 * Holds a version string, log text, a url, an int named must and a time string, all public and all
 * printed by toString.
 */
package com.evnorix.recyclingcarproject.bean;

public class VersionBean {

    public String version;
    public String log;
    public String url;
    public int must;
    public String time;

    @Override
    public String toString() {
        return "VersionBean{" +
                "version='" + version + '\'' +
                ", log='" + log + '\'' +
                ", url='" + url + '\'' +
                ", must=" + must +
                ", time='" + time + '\'' +
                '}';
    }
}
