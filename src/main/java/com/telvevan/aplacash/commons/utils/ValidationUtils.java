package com.telvevan.aplacash.commons.utils;

/**
 * Common validation functions
 */
public class ValidationUtils {

    private static final int PASSWORD_MIN_LENGTH = 6;

    /**
     * A valid password has at least 6 characters, a letter and a number, e.g. "clave1".
     *
     * @param password The password to check
     * @return Whether it is valid; false for null
     */
    public static boolean isPasswordValid(String password) {
        if (password == null || password.length() < PASSWORD_MIN_LENGTH)
            return false;

        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLetter(c)) {
                hasLetter = true;
            } else if (Character.isDigit(c)) {
                hasDigit = true;
            }
        }

        return hasLetter && hasDigit;
    }
}
