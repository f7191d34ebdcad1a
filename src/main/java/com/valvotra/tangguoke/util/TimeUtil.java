/*
 * Formats millisecond timestamps and month-shifted dates with SimpleDateFormat in the default
 * locale and time zone.
 */
package com.valvotra.tangguoke.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public static String getDataFormat(long timemilis) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        // format receives the long boxed as a Long and treats it as milliseconds since the epoch.
        return simpleDateFormat.format(timemilis);

    }

    public static String getDataFormat(long timemilis, String pattern) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(pattern);
        return simpleDateFormat.format(timemilis);
    }

    /**
     * 获取指定日期偏移若干月后的年月
     * @param date
     * @param month
     * @return
     */
    public static String getMonthAgo(Date date, int month) {
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM");
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        // A negative month moves back and crosses years as needed: -2 from a date in January gives
        // November of the previous year.
        calendar.add(Calendar.MONTH,month);
        return format.format(calendar.getTime());
    }

}
