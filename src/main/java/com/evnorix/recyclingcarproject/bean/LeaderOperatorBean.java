/*
 * One selectable entry pairing an id with a name, both Strings. The sample id joins two number
 * parts with an underscore, so it must stay text and not be parsed as a number.
 */
package com.evnorix.recyclingcarproject.bean;

public class LeaderOperatorBean {


    /**
     * id : 1031270_1
     * name : 测试1
     */

    public String id;
    public String name;

    @Override
    public String toString() {
        return "LeaderOperatorBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
