package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;

/**
 * Result of signing up a user or an extension; carries the e-mail the account was created with.
 */
public class CreateUserResponse extends BasicResponse {

    @SerializedName("email")
    private String email;

    public String getEmail() {
        return email;
    }
}
