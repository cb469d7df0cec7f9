/*
 * Stand-in for the Decidir SDK's PaymentTokenValidator: checks the card data before it is
 * tokenised and returns one message per rejected field (empty when all is valid).
 */
package com.android.decidir.sdk.validaters;

import android.content.Context;

import com.android.decidir.sdk.dto.CardHolderIdentification;
import com.android.decidir.sdk.dto.PaymentError;
import com.android.decidir.sdk.dto.PaymentToken;

import java.util.Calendar;
import java.util.EnumMap;
import java.util.Map;

public class PaymentTokenValidator {

    /**
     * Card number: 13 to 19 digits passing the Luhn check. Month 1 to 12; year of 2 or 4 digits;
     * the card expires at the end of that month. Security code: 3 or 4 digits. Holder name and
     * document type and number present.
     */
    public Map<PaymentError, String> validate(PaymentToken paymentToken, Context context) {
        Map<PaymentError, String> errors = new EnumMap<>(PaymentError.class);

        String number = paymentToken.getCard_number();
        if (!isDigits(number, 13, 19) || !passesLuhn(number)) {
            errors.put(PaymentError.CARD_NUMBER, "Número de tarjeta inválido");
        }

        int month = parse(paymentToken.getCard_expiration_month(), 1, 2);
        if (month < 1 || month > 12) {
            errors.put(PaymentError.CARD_EXPIRATION_MONTH, "Mes de vencimiento inválido");
        }
        String yearText = paymentToken.getCard_expiration_year();
        int year = isDigits(yearText, 2, 2) ? 2000 + Integer.parseInt(yearText) : parse(yearText, 4, 4);
        if (year < 0) {
            errors.put(PaymentError.CARD_EXPIRATION_YEAR, "Año de vencimiento inválido");
        }
        if (!errors.containsKey(PaymentError.CARD_EXPIRATION_MONTH)
                && !errors.containsKey(PaymentError.CARD_EXPIRATION_YEAR)) {
            Calendar today = Calendar.getInstance();
            int currentYear = today.get(Calendar.YEAR);
            int currentMonth = today.get(Calendar.MONTH) + 1;
            if (year < currentYear || (year == currentYear && month < currentMonth)) {
                errors.put(PaymentError.CARD_EXPIRATION, "Tarjeta vencida");
            }
        }

        if (!isDigits(paymentToken.getSecurity_code(), 3, 4)) {
            errors.put(PaymentError.SECURITY_CODE, "Código de seguridad inválido");
        }

        String holderName = paymentToken.getCard_holder_name();
        if (holderName == null || holderName.trim().isEmpty()) {
            errors.put(PaymentError.CARD_HOLDER_NAME, "Nombre del titular requerido");
        }

        CardHolderIdentification identification = paymentToken.getCard_holder_identification();
        if (identification == null || identification.getType() == null
                || identification.getNumber() == null || identification.getNumber().trim().isEmpty()) {
            errors.put(PaymentError.TYPE_ID, "Tipo y número de documento requeridos");
        }
        return errors;
    }

    private static boolean isDigits(String text, int minLength, int maxLength) {
        if (text == null || text.length() < minLength || text.length() > maxLength) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * The number written with minLength to maxLength digits, or -1.
     */
    private static int parse(String text, int minLength, int maxLength) {
        return isDigits(text, minLength, maxLength) ? Integer.parseInt(text) : -1;
    }

    private static boolean passesLuhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
