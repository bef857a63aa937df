/*
 * Serializable option with a title and a selection type, created through one of three constructors
 * and changed through setters.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

/**
 * 通用选项：标题和选中类型（0 未选，1 选中）
 */
public class TestBean implements Serializable {

    private String title;
    /**
     * Left at 0, meaning unselected, when either of the first two constructors is used.
     */
    private int type;
    private int index;

    public TestBean() {
    }

    public TestBean(String title) {
        this.title = title;
    }

    public TestBean(String title, int type, int index) {
        this.title = title;
        this.type = type;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
