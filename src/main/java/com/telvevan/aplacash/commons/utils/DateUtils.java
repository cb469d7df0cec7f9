package com.telvevan.aplacash.commons.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Common date functions. The server sends dates as "yyyy-MM-dd" and timestamps as
 * "yyyy-MM-dd HH:mm:ss"; the screens show them as "dd/MM/yyyy".
 */
public class DateUtils {

    private static final Locale LOCALE_AR = new Locale("es", "AR");

    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String SERVER_TIMESTAMP = "yyyy-MM-dd HH:mm:ss";

    /**
     * Reads a server timestamp, or a bare server date.
     *
     * @param value e.g. "2017-01-01 14:23:45" or "2017-01-01"
     * @return The date, or null when the value is null or can't be read
     */
    public static Date fromString(String value) {
        if (value == null)
            return null;

        try {
            return new SimpleDateFormat(SERVER_TIMESTAMP, LOCALE_AR).parse(value.trim());
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat(SERVER_DATE, LOCALE_AR).parse(value.trim());
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    /**
     * Formats a date as "dd/MM/yyyy HH:mm", e.g. "01/01/2017 14:23"; null gives an empty text.
     */
    public static String toddmmYYYYhhmm(Date date) {
        if (date == null)
            return "";

        return new SimpleDateFormat("dd/MM/yyyy HH:mm", LOCALE_AR).format(date);
    }

    /**
     * Turns a server date "yyyy-MM-dd" into "dd/MM/yyyy", e.g. "2017-01-31" into "31/01/2017".
     * A value that can't be read is returned as it came; null gives an empty text.
     */
    public static String fromYYYYmmddToddmmYYYY(String value) {
        if (value == null)
            return "";

        try {
            Date date = new SimpleDateFormat(SERVER_DATE, LOCALE_AR).parse(value.trim());
            return new SimpleDateFormat("dd/MM/yyyy", LOCALE_AR).format(date);
        } catch (ParseException e) {
            return value;
        }
    }

    /**
     * Turns a server timestamp "yyyy-MM-dd HH:mm:ss" into "dd/MM/yyyy hh:mm a", e.g.
     * "2017-01-01 14:23:45" into "01/01/2017 02:23 p. m.". A value that can't be read is returned
     * as it came; null gives an empty text.
     */
    public static String fromTimestampToddmmYYYYhhmmaa(String value) {
        if (value == null)
            return "";

        Date date = fromString(value);
        if (date == null)
            return value;

        return new SimpleDateFormat("dd/MM/yyyy hh:mm aa", LOCALE_AR).format(date);
    }
}
