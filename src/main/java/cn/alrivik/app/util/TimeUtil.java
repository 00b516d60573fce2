/*
 * Formats the device's current time as month-day hour:minute, for example 03-07 14:05.
 */
package cn.alrivik.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String currentTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
