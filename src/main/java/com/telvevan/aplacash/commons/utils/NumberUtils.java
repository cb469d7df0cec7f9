package com.telvevan.aplacash.commons.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Common number functions
 */
public class NumberUtils {

    /**
     * Reads an amount written by StringUtils.toCurrencyFormat (or CurrencyTextWatcher), e.g.
     * "$ 1.234,56" as 1234.56.
     *
     * @param text The formatted amount
     * @return The amount, or 0 when the text is empty or holds no number
     */
    public static double fromCurrencyFormat(String text) {
        String plain = StringUtils.fromCurrencyFormat(text);

        if (plain == null || plain.isEmpty())
            return 0;

        try {
            return Double.parseDouble(plain);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rounds half up to two decimals, e.g. 10.005 to 10.01.
     */
    public static double roundTwoDecimals(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
