/*
 * PhoneNumberBody is the request body carrying a phone number and an optional user id. The
 * single-argument constructor leaves userId null, and Gson by default leaves null fields out of
 * the JSON.
 */
package com.telvevan.aplacash.commons.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class PhoneNumberBody {

    @SerializedName("id_usuario")
    private Integer userId;
    @SerializedName("numero_telefono")
    private String phoneNumber;

    public PhoneNumberBody(String number) {
        this.phoneNumber = number;
    }

    public PhoneNumberBody(Integer userId, String number) {
        this.userId = userId;
        this.phoneNumber = number;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
