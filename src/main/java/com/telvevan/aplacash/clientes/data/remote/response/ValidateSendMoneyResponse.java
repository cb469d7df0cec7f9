/*
 * Wraps the Person decoded from the "persona" key with the shared status and message; getPerson
 * returns null when that key is absent, so isSuccessful is checked first.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Person;

public class ValidateSendMoneyResponse implements ResponseStatus {

    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("persona")
    private Person person;

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    public Person getPerson() {
        return person;
    }
}
