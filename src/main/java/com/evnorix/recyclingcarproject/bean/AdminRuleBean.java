/*
 * Serializable holder for five admin rule strings whose field names copy the sample keys exactly,
 * upper case included, with a toString for logging.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

public class AdminRuleBean implements Serializable {

    /**
     * PA_PLATFORM_TEL :
     * PA_PLATFORM_NAME :
     * PA_PLATFORM_EMAIL :
     * PA_PLATFORM_BEIAN :
     * pa_open_zhu : 1222
     */

    public String PA_PLATFORM_TEL;
    public String PA_PLATFORM_NAME;
    public String PA_PLATFORM_EMAIL;
    public String PA_PLATFORM_BEIAN;
    public String pa_open_zhu;

    @Override
    public String toString() {
        // Each value is quoted, so a missing key prints as 'null' and an empty one as ''.
        return "AdminRuleBean{" +
                "PA_PLATFORM_TEL='" + PA_PLATFORM_TEL + '\'' +
                ", PA_PLATFORM_NAME='" + PA_PLATFORM_NAME + '\'' +
                ", PA_PLATFORM_EMAIL='" + PA_PLATFORM_EMAIL + '\'' +
                ", PA_PLATFORM_BEIAN='" + PA_PLATFORM_BEIAN + '\'' +
                ", pa_open_zhu='" + pa_open_zhu + '\'' +
                '}';
    }
}
