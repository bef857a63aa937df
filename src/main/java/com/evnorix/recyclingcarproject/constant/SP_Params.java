/*
 * Key names for stored values, each equal to its field name. The fields are not final, so they can
 * be reassigned.
 */
package com.evnorix.recyclingcarproject.constant;

public class SP_Params {
    public static String token = "token";
    public static String adminRuleData = "adminRuleData";
    public static String ruleData = "ruleData";
    public static String isAppStart = "isAppStart";
    public static String isFirstOpen = "isFirstOpen";
    public static String userInfo = "userInfo";
}
