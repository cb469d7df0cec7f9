package com.telvevan.aplacash.commons.utils;

import com.google.gson.Gson;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Common string functions: currency and percentage texts in Argentine style ("$ 1.234,56"),
 * joining and debug texts of objects.
 */
public class StringUtils {

    private static final Locale LOCALE_AR = new Locale("es", "AR");

    private static final String CURRENCY_SYMBOL = "$ ";

    /**
     * Formats an amount with dots grouping thousands and a comma before two decimals, e.g.
     * 1234.5 as "$ 1.234,50" with the symbol or "1.234,50" without it. A negative amount starts
     * with "-". CurrencyTextWatcher and fromCurrencyFormat read these texts back.
     *
     * @param amount     The amount to format
     * @param withSymbol Whether the text starts with "$ "
     * @return The amount formatted
     */
    public static String toCurrencyFormat(double amount, boolean withSymbol) {
        DecimalFormat format = new DecimalFormat(withSymbol ? "'" + CURRENCY_SYMBOL + "'#,##0.00"
                : "#,##0.00", getSymbols());
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(amount);
    }

    /**
     * Turns a text made by toCurrencyFormat back into plain number text, e.g. "$ 1.234,56" into
     * "1234.56", which Double.parseDouble reads.
     *
     * @param text The formatted text
     * @return The plain number text, or null for null
     */
    public static String fromCurrencyFormat(String text) {
        if (text == null)
            return null;

        return text.replace("$", "")
                .replace(" ", "")
                .replace("\u00A0", "")
                .replace(".", "")
                .replace(",", ".")
                .trim();
    }

    /**
     * Formats a percentage with a comma before up to two decimals, e.g. 2.5 as "2,5%".
     */
    public static String asPercentage(double percentage) {
        DecimalFormat format = new DecimalFormat("#,##0.##'%'", getSymbols());
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(percentage);
    }

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Joins the items with ", ", e.g. "Lunes, Martes"; null gives an empty text.
     */
    public static String join(List<String> items) {
        if (items == null)
            return "";

        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * Debug text of an object, array or map, as JSON; its toString where Gson can't write it.
     *
     * @param object The object to describe
     * @return The text, "null" for null
     */
    public static String toString(Object object) {
        try {
            return new Gson().toJson(object);
        } catch (RuntimeException e) {
            return String.valueOf(object);
        }
    }

    private static DecimalFormatSymbols getSymbols() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(LOCALE_AR);
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        symbols.setMinusSign('-');
        return symbols;
    }
}
