package com.telvevan.aplacash.commons.utils;

import com.telvevan.aplacash.commons.R;

/**
 * Helper class to get card icons, card number formatted, etc.
 */

public class CardUtils {

    /** Tag for the log messages */
    public static final String TAG = "CardUtils";

    /**
     * Regex pattern matching to identify card type
     * */
    public static final String REGEX_PATTERN_VISA = "^4[0-9]{12}(?:[0-9]{3})?$";
    /**
     * Only the 51-55 prefix range is matched, so 2-series numbers fall through to the generic
     * icon.
     */
    public static final String REGEX_PATTERN_MASTERCARD = "^5[1-5][0-9]{14}$";
    public static final String REGEX_PATTERN_AMEX = "^3[47][0-9]{13}$";
    public static final String REGEX_PATTERN_DINERSCLUB = "^3(?:0[0-5]|[68][0-9])[0-9]{11}$";
    public static final String REGEX_PATTERN_DISCOVER = "^6(?:011|5[0-9]{2})[0-9]{12}$";
    /**
     * This pattern is never checked in getIconFromCardNumber, so these numbers get the generic
     * icon.
     */
    public static final String REGEX_PATTERN_JBC = "^(?:2131|1800|35\\d{3})\\d{11}$"; //(Japanese Credit Bureau)

    /**
     * The length of a formatted credit card
     */
    public static final int CARD_NUMBER_FORMATTED_LENGHT = 19;

    /**
     * The length of a credit card without format
     */
    public static final int CARD_NUMBER_REAL_LENGHT = 16;

    /**
     * After these quantity of numbers, a space must be put
     */
    public static final int GROUP_DIGITS = 4;


    /**
     * Get the resource image of the icon of the specified card
     *
     * @param cardNumber Card number
     * @return Resource identifier of the card type
     */
    public static int getIconFromCardNumber(String cardNumber) {
        // By default the generic card icon is used
        int resIconCard = R.drawable.ic_payment_generic_card;

        // Cleaning spaces
        cardNumber = cardNumber.trim().replace(" ", "");

        // Amex is tested first, and the first match decides the icon. A null argument throws
        // before this point.
        if(cardNumber.matches(REGEX_PATTERN_AMEX))
            resIconCard = R.drawable.ic_payment_amex;
        else if(cardNumber.matches(REGEX_PATTERN_VISA))
            resIconCard = R.drawable.ic_payment_visa;
        else if(cardNumber.matches(REGEX_PATTERN_MASTERCARD))
            resIconCard = R.drawable.ic_payment_master_card;
        else if(cardNumber.matches(REGEX_PATTERN_DINERSCLUB))
            resIconCard = R.drawable.ic_payment_dinersclub;
        else if(cardNumber.matches(REGEX_PATTERN_DISCOVER))
            resIconCard = R.drawable.ic_payment_discover;

        return resIconCard;
    }

    /**
     * Converts a card number not formatted a formatted card number.
     * Example:
     * - 1234567812345678 returns 1234 5678 1234 5678
     * - 1234567812345 returns 1234 5678 1234 5
     *
     * @param cardNumber The card number not formatted
     * @return card number formatted
     */
    public static String getFormattedCardNumber(String cardNumber) {
        return getFormattedCardNumber(cardNumber, null);
    }

    /**
     * Converts a card number not formatted a formatted card number.
     * Example:
     * - 1234567812345678 returns 1234 5678 1234 5678
     * - 1234567812345678 returns 1234-5678-1234-5678
     *
     * @param cardNumber The card number not formatted
     * @param separator The separator
     * @return card number formatted
     */
    public static String getFormattedCardNumber(String cardNumber, String separator) {

        if (separator == null)
            separator = " ";

        // Separators go before every fourth character after the first, e.g. 16 digits give 19
        // characters with the default single space.
        final StringBuilder formattedCardNumber = new StringBuilder();

        for (int i = 0; i < cardNumber.length(); i++) {
            // Each character is copied as is, so spaces already in the input are counted as digits
            // and shift the grouping.
            if (i % GROUP_DIGITS == 0 && i != 0)
                formattedCardNumber.append(separator);

            formattedCardNumber.append(cardNumber.charAt(i));
        }

        return formattedCardNumber.toString();
    }

    /**
     * Converts a formatted card number to a card with hidden digits
     * (except the last four digits)
     * Example:
     * - 1234 5678 1234 5678 returns •••• •••• •••• 5678
     *
     * @param cardNumber The formatted card number
     * @return card number with hidden digits
     */
    public static String getHiddenCardNumber(String cardNumber) {
        final StringBuilder safeNumberCard = new StringBuilder();

        safeNumberCard.append("\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 ");
        // Only a 19 character input keeps its last four digits. Anything else, including null,
        // ends in four bullets.
        if(cardNumber != null && cardNumber.length() == CARD_NUMBER_FORMATTED_LENGHT)
            safeNumberCard.append(getLastDigits(cardNumber));
        else
            safeNumberCard.append("\u2022\u2022\u2022\u2022");

        return safeNumberCard.toString();
    }

    /**
     * Converts a raw card number to a card with hidden digits (except the last four digits).
     * The card number is formatted first and the hidden prefix is added automatically.
     */
    public static String getHiddenCardNumberFromRaw(String cardNumber) {
        // This works only for 16 digit raw input, because only that formats to the required 19
        // characters.
        return getHiddenCardNumber(getFormattedCardNumber(cardNumber));
    }

    /**
     * This method gets the last four digits of the formatted card (text area value).
     * @param cardNumber The formatted card number
     * @return A string with the last four digits of the card.
     */
    public static String getLastDigits(String cardNumber) {
        StringBuilder lastDigits = new StringBuilder();
        if(cardNumber!=null && cardNumber.length() == CARD_NUMBER_FORMATTED_LENGHT) {
            // In a 19 character formatted number the last group sits at indexes 15 to 18.
            lastDigits.append(cardNumber.charAt(CARD_NUMBER_REAL_LENGHT - 1));
            lastDigits.append(cardNumber.charAt(CARD_NUMBER_REAL_LENGHT));
            lastDigits.append(cardNumber.charAt(CARD_NUMBER_REAL_LENGHT + 1));
            lastDigits.append(cardNumber.charAt(CARD_NUMBER_REAL_LENGHT + 2));

        }
        // Any other length, or null, returns an empty string.
        return lastDigits.toString();
    }

    /**
     * Remove the spaces from the card number.
     * For example, 1234 5678  1234 5678 will be converted to 1234567812345678
     *
     * @param cardNumber Card number
     * @return The card number without spaces
     */
    public static String getRawCardNumber(String cardNumber) {
        // Only spaces are removed, so dashes or other separators stay in the result.
        return cardNumber.replace(" ", "");
    }

}
