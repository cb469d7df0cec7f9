package com.telvevan.aplacash.clientes.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Loan offer addressed to the user, with the applicant data the server already holds.
 */
public class Loan {

    @SerializedName("banner")
    private String banner;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("nombre_completo")
    private String fullName;

    @SerializedName("documento")
    private String dni;

    @SerializedName("telefono")
    private String phone;

    @SerializedName("email")
    private String email;

    /**
     * The notification that carried the offer; the loan request screen asks for the offer by it.
     */
    @SerializedName("id_notificacion")
    private Integer notificationId;

    public Loan() {
    }

    public String getBanner() {
        return banner;
    }

    public String getMessage() {
        return message;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDni() {
        return dni;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public Integer getNotificationId() {
        return notificationId;
    }
}
