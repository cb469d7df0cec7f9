/*
 * Gson-mapped envelope for a server reply, holding a status code, a message and a typed payload
 * under "data", with success judged from the status text.
 */
package com.telvevan.aplacash.commons.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> implements ResponseStatus {
    @SerializedName("estado")
    private String status;
    @SerializedName("mensaje")
    private String message;
    @SerializedName("data")
    private T data;

    @Override
    public String getStatus() {
        return this.status;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public boolean isSuccessful() {
        // Success means the status text is exactly "1"; any other value counts as failure.
        return this.status.equals("1");
    }

    public T getData() {
        return this.data;
    }
}
