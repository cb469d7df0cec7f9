package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Person;

/**
 * Result of looking a person up; the person is null when "persona" is absent.
 */
public class FindPersonResponse extends BasicResponse {

    @SerializedName("persona")
    private Person person;

    public Person getPerson() {
        return person;
    }
}
