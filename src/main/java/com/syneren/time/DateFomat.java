/*
 * Formats a Date with a SimpleDateFormat pattern; the shorthand methods fix a date or date-time
 * pattern and use the current time when given no date.
 */
package com.syneren.time;

import com.syneren.nulldeal.IsNull;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFomat {

    public static String getDateString(String pattern, Date date){
        // Returns null if either the pattern or the date fails IsNull.isNotNull. A new formatter
        // is built on each call because SimpleDateFormat is not thread-safe.
        if(IsNull.isNotNull(pattern) && IsNull.isNotNull(date)){
            return new SimpleDateFormat(pattern).format(date);
        }
        return null;
    }

    /**
     * 获取date的yyyy-MM-dd格式的字符串
     * @param date
     * @return
     */
    public static String getDateStringYMD(Date date){
        return getDateString("yyyy-MM-dd", date);
    }

    /**
     * 获取当前日期的yyyy-MM-dd格式的字符串
     * @return
     */
    public static String getDateStringYMD(){
        return getDateString("yyyy-MM-dd", new Date());
    }

    public static String getDateStringYMDHMS(Date date){
        return getDateString("yyyy-MM-dd HH:mm:ss", date);
    }

    public static String getDateStringYMDHMS(){
        return getDateString("yyyy-MM-dd HH:mm:ss", new Date());
    }
}
