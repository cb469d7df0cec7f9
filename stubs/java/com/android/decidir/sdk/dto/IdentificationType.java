/*
 * Stand-in for the Decidir SDK's IdentificationType: the card holder's document types.
 */
package com.android.decidir.sdk.dto;

public enum IdentificationType {
    DNI, CI, LE, LC;

    /**
     * The type named by the value, ignoring case ("DNI", "dni"...), or null when no type has that
     * name.
     */
    public static IdentificationType forValue(String value) {
        for (IdentificationType type : values()) {
            if (type.name().equalsIgnoreCase(value != null ? value.trim() : null)) {
                return type;
            }
        }
        return null;
    }
}
