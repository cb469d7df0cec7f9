/*
 * Holds the server's reply to an authentication request. Gson fills each field from the JSON key
 * in its SerializedName: status and message, the user's identity and profile, an owner flag, a
 * block date, seven permission flags, terms acceptance, a token and the two activation codes.
 * Callers check isSuccessful first, which compares the status string with "1", and then read the
 * rest through the getters. getMessage and getAvatarUrl normalise their raw values as they are
 * read, while toString turns the whole object back into JSON.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AuthResponse implements ResponseStatus {
    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("id_persona")
    private Integer personId;

    @SerializedName("email")
    private String email;

    @SerializedName("nombre")
    private String firstName;

    @SerializedName("apellido")
    private String lastName;

    @SerializedName("apodo")
    private String nickname;

    @SerializedName("url_foto_perfil")
    private String avatarUrl;

    @SerializedName("es_titular")
    private boolean isOwner;

    /**
     * Kept as the raw string the server sends; nothing here parses it into a date.
     */
    @SerializedName("fecha_bloqueo")
    private String blockDate;

    /**
     * The flags are primitive booleans, so a key missing from the JSON leaves the flag false and
     * an absent permission reads the same as a denied one.
     */
    @SerializedName("permiso_ver_movimientos")
    private boolean permissionViewTransactions;

    @SerializedName("permiso_enviar_dinero")
    private boolean permissionSendMoney;

    @SerializedName("permiso_comprar_saldo")
    private boolean permissionBuyCredit;

    @SerializedName("permiso_pagar_en_comercio")
    private boolean permissionPayStore;

    @SerializedName("permiso_chatear")
    private boolean permissionChat;

    @SerializedName("permiso_recibir_efectivo")
    private boolean permissionReceiveCash;

    @SerializedName("permiso_adm_cuenta")
    private boolean permissionManageAccount;

    @SerializedName("aceptar_terminos")
    private boolean acceptTerms;

    @SerializedName("token")
    private String token;

    @SerializedName("codigo_activacion_sms")
    private String activationCodeSms;

    @SerializedName("codigo_activacion")
    private String activationCodeEmail;

    @Override
    public String getStatus() {
        return status;
    }

    /**
     * Strips HTML: Html.fromHtml parses the markup and toString keeps only the text, so "Saldo
     * &amp; <b>listo</b>" comes back as "Saldo & listo". The conversion runs again on every call.
     */
    @Override
    public String getMessage() {
        return Html.fromHtml(message).toString();
    }

    /**
     * The status must be present. If the estado key was missing, getStatus returns null and equals
     * throws NullPointerException. Any value other than exactly "1", such as "0" or " 1", counts
     * as failure.
     */
    @Override
    public boolean isSuccessful() {
        return getStatus().equals("1");
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBlockDate() {
        return blockDate;
    }

    public void setBlockDate(String blockDate) {
        this.blockDate = blockDate;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setIsOwner(boolean owner) {
        isOwner = owner;
    }

    public boolean isPermissionViewTransactions() {
        return permissionViewTransactions;
    }

    public void setPermissionViewTransactions(boolean permissionViewTransactions) {
        this.permissionViewTransactions = permissionViewTransactions;
    }

    public boolean isPermissionSendMoney() {
        return permissionSendMoney;
    }

    public void setPermissionSendMoney(boolean permissionSendMoney) {
        this.permissionSendMoney = permissionSendMoney;
    }

    public boolean isPermissionBuyCredit() {
        return permissionBuyCredit;
    }

    public void setPermissionBuyCredit(boolean permissionBuyCredit) {
        this.permissionBuyCredit = permissionBuyCredit;
    }

    public boolean isPermissionPayStore() {
        return permissionPayStore;
    }

    public void setPermissionPayStore(boolean permissionPayStore) {
        this.permissionPayStore = permissionPayStore;
    }

    public boolean isPermissionChat() {
        return permissionChat;
    }

    public void setPermissionChat(boolean permissionChat) {
        this.permissionChat = permissionChat;
    }

    public boolean isPermissionManageAccount() {
        return permissionManageAccount;
    }

    public void setPermissionManageAccount(boolean permissionManageAccount) {
        this.permissionManageAccount = permissionManageAccount;
    }

    public boolean isPermissionReceiveCash() {
        return permissionReceiveCash;
    }

    public void setPermissionReceiveCash(boolean permissionReceiveCash) {
        this.permissionReceiveCash = permissionReceiveCash;
    }

    public boolean isAcceptTerms() {
        return acceptTerms;
    }

    public void setAcceptTerms(boolean acceptTerms) {
        this.acceptTerms = acceptTerms;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an empty url from the server becomes null
     * and callers need only a null check before loading an image.
     */
    public String getAvatarUrl() {
        return TextUtils.isEmpty(avatarUrl) ? null : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The activation codes have getters but no setters, so nothing in this class writes them apart
     * from Gson when the reply is parsed.
     */
    public String getActivationCodeEmail() {
        return activationCodeEmail;
    }

    public String getActivationCodeSms() {
        return activationCodeSms;
    }

    /**
     * Uses a fresh default Gson, so the output uses the SerializedName keys and leaves out null
     * fields. False flags are still written, and so is the token whenever it is present.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
