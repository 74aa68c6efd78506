/*
 * Formats a millisecond timestamp as a calendar date in the device's default time zone.
 */
package com.ixdabex.moneygovernor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description: 时间格式化
 */
public class DateUtils {

    /**
     * 毫秒时间戳转 "yyyy-MM-dd"
     */
    public static String getDateMonthOfDay(long millis) {
        // A new formatter per call, since SimpleDateFormat instances are not safe to share across
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
