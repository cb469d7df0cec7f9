/*
 * Stand-in for the Decidir SDK's DecidirException: a failed call, with an HTTP-like status.
 */
package com.android.decidir.sdk.exceptions;

public class DecidirException extends Exception {

    private final int status;

    public DecidirException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
