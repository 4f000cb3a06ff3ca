/*
 * Formats a Date as 24-hour "HH:mm", so 8:05 pm becomes "20:05".
 */
package com.evvania.smartband.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具
 */
public class DateUtils {

    /**
     * 时:分，例如 08:05
     */
    public static String getDateHourMin(Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }
}
