/*
 * Wraps one page of results: the counters total, per_page, current_page and page_total, plus the
 * lists of type T for that page.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class PageBean<T> {

    public int total;
    public int per_page;
    public int current_page;
    public int page_total;
    /**
     * T is erased at run time, so an instance does not itself record what type its elements have.
     */
    public List<T> lists;

    @Override
    public String toString() {
        return "PageBean{" +
                "total=" + total +
                ", per_page=" + per_page +
                ", current_page=" + current_page +
                ", page_total=" + page_total +
                ", lists=" + lists +
                '}';
    }
}
