/*
 * Request body for looking up a person by person id, user id, document or email. It also carries a
 * user type and two yes/no validation flags. Every field but the user type starts null, and Gson
 * by default omits null fields, so only the criteria a caller sets reach the server.
 * createForSignup builds the preset used when only a document is known.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class FindPersonBody {
    @SerializedName("id_persona")
    private Integer idPersona;

    @SerializedName("id_usuario")
    private Integer idUsuario;

    @SerializedName("documento")
    private String documento;

    @SerializedName("email")
    private String email;

    /**
     * Defaults to 1, so each body sends a user type unless setUserTypeId(null) removes it.
     */
    @SerializedName("id_tipo_usuario")
    private Integer userTypeId = 1;

    /**
     * Holds a plain string flag rather than a boolean; createForSignup puts "no" here.
     */
    @SerializedName("validar_tipo_usuario")
    private String validateUserType;

    /**
     * Same string-flag style as validateUserType; null means the flag is omitted from the JSON.
     */
    @SerializedName("validar_fecha_bloqueo")
    private String validateBlockDate;

    public FindPersonBody() {
        /* Empty */
    }

    public String getValidateUserType() {
        return validateUserType;
    }

    public void setValidateUserType(String validateUserType) {
        this.validateUserType = validateUserType;
    }

    public String getValidateBlockDate() {
        return validateBlockDate;
    }

    public void setValidateBlockDate(String validateBlockDate) {
        this.validateBlockDate = validateBlockDate;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getIdPersona() {
        return idPersona;
    }

    public void setIdPersona(Integer idPersona) {
        this.idPersona = idPersona;
    }

    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Integer getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(Integer userTypeId) {
        this.userTypeId = userTypeId;
    }

    /**
     * Signup preset: the user type is cleared to null so it is not sent, both validation flags are
     * set to "no", and the document is the only search criterion. For example,
     * createForSignup("123") serializes to documento "123" plus the two "no" flags, with no
     * id_tipo_usuario.
     */
    public static FindPersonBody createForSignup(String document) {
        FindPersonBody body = new FindPersonBody();
        body.setUserTypeId(null);
        body.setValidateUserType("no");
        body.setValidateBlockDate("no");
        body.setDocumento(document);
        return body;
    }
}
