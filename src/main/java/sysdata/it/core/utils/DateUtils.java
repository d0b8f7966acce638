/*
 * Date helpers fixed to the Italian locale. formatDate also pins the CET time zone and returns an
 * empty string for a null timestamp, while getDateFormat and the Calendar helpers keep the
 * device's default time zone.
 */
package sysdata.it.core.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static String formatDate(Long timestamp, String format) {
        if(timestamp == null)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ITALY);
        sdf.setTimeZone(TimeZone.getTimeZone("CET"));
        return sdf.format(timestamp);
    }

    public static Calendar getCalendar(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return calendar;
    }

    public static DateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ITALY);
    }

    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }
}
