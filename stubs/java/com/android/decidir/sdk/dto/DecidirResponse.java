/*
 * Stand-in for the Decidir SDK's DecidirResponse: the status and result of a successful call.
 */
package com.android.decidir.sdk.dto;

public class DecidirResponse<T> {

    private final int status;
    private final T result;

    public DecidirResponse(int status, T result) {
        this.status = status;
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }
}
