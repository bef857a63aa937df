/*
 * Pairs a team id with its team_name, both strings that toString prints in quotes.
 */
package com.evnorix.recyclingcarproject.bean;

public class TearGroupDropBean {
    public String id;
    public String team_name;

    @Override
    public String toString() {
        return "TearGroupDropBean{" +
                "id='" + id + '\'' +
                ", team_name='" + team_name + '\'' +
                '}';
    }
}
