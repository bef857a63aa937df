/*
 * Models a three-level tree of value/label pairs, each level listing the next, so reading a leaf
 * means walking both children lists and checking each for null.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class CityBean {

    public String value;
    public String label;
    public List<ChildrenBeanX> children;

    public static class ChildrenBeanX {

        public String value;
        public String label;
        public List<ChildrenBean> children;

        public static class ChildrenBean {

            public String value;
            public String label;
        }
    }
}
