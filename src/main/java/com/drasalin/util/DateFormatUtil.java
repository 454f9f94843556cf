/*
 * Formats a Date with a given pattern in the Chinese locale.
 */
package com.drasalin.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat on each call, because shared instances are not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
