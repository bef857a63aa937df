/*
 * Wraps only the information list of InformationBean entries, empty in the sample.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class AdminUserInfoBean {

    /**
     * information : []
     */

    public List<InformationBean> information;

}
