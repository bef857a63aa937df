/*
 * Counts the days in a given month, leap-year Februaries included, by setting a cleared Calendar
 * to day 1 and reading its actual maximum.
 */
package com.evnorix.recyclingcarproject.utils;

import java.util.Calendar;

public class GetDay {

    /**
     * 某年某月的天数，month 从 1 开始
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
