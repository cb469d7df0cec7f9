/*
 * Models an account user. Gson fills it from JSON through the SerializedName keys, it is a DBFlow
 * BaseModel, and it can be sent in a Parcel. fromAuthResponse builds a User by copying fields one
 * by one from an AuthResponse. Balance is the only field it skips, so balance starts at 0.0 until
 * setBalance is called. writeToParcel and the Parcel constructor walk the fields in the same fixed
 * order, with booleans packed as one byte each. Any field added to the class has to be added at
 * the same position in both methods. Some getters derive their value instead of returning the
 * field: getAvatarUrl collapses an empty URL to null, and getFullName and getFormattedBalance
 * build strings from stored fields.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.remote.response.AuthResponse;
import com.telvevan.aplacash.commons.utils.StringUtils;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class User extends BaseModel implements Parcelable {

    public static final String NAME = "tbl_user";

    /**
     * Boxed so an id missing from the JSON stays null instead of 0. The parcel code uses
     * writeValue/readValue for this field because they carry null.
     */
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

    @SerializedName("fecha_bloqueo")
    private String blockDate;

    /**
     * These primitive flags default to false when their JSON key is absent, so a missing
     * permission reads as not granted.
     */
    @SerializedName("es_titular")
    private boolean isOwner;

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

    @SerializedName("permiso_adm_cuenta")
    private boolean permissionManageAccount;

    @SerializedName("permiso_recibir_efectivo")
    private boolean permissionReceiveCash;

    /**
     * fromAuthResponse never copies this field, so it stays 0.0 until setBalance is called or Gson
     * reads a saldo key.
     */
    @SerializedName("saldo")
    private double balance;

    @SerializedName("aceptar_terminos")
    private boolean acceptTerms;

    @SerializedName("url_foto_perfil")
    private String avatarUrl;

    @SerializedName("apodo")
    private String nickname;

    public User() {

    }

    /**
     * Mirrors writeToParcel field for field. Each boolean comes back from one byte, and any
     * non-zero value is true. Reading in a different order would shift every later field.
     */
    protected User(Parcel in) {
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        personId = (Integer) in.readValue(Integer.class.getClassLoader());
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        blockDate = in.readString();
        isOwner = in.readByte() != 0;
        permissionViewTransactions = in.readByte() != 0;
        permissionSendMoney = in.readByte() != 0;
        permissionBuyCredit = in.readByte() != 0;
        permissionPayStore = in.readByte() != 0;
        permissionChat = in.readByte() != 0;
        permissionManageAccount = in.readByte() != 0;
        permissionReceiveCash = in.readByte() != 0;
        balance = in.readDouble();
        acceptTerms = in.readByte() != 0;
        avatarUrl = in.readString();
        nickname = in.readString();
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

    public void setOwner(boolean owner) {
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

    /**
     * Copies every field except balance from the response, so a User built here shows a balance of
     * 0.0. Passing null throws a NullPointerException on the first getter call.
     */
    public static User fromAuthResponse(AuthResponse authResponse) {
        User user = new User();
        user.setUserId(authResponse.getUserId());
        user.setPersonId(authResponse.getPersonId());
        user.setFirstName(authResponse.getFirstName());
        user.setLastName(authResponse.getLastName());
        user.setBlockDate(authResponse.getBlockDate());
        user.setEmail(authResponse.getEmail());
        user.setOwner(authResponse.isOwner());
        user.setPermissionBuyCredit(authResponse.isPermissionBuyCredit());
        user.setPermissionChat(authResponse.isPermissionChat());
        user.setPermissionManageAccount(authResponse.isPermissionManageAccount());
        user.setPermissionPayStore(authResponse.isPermissionPayStore());
        user.setPermissionReceiveCash(authResponse.isPermissionReceiveCash());
        user.setPermissionSendMoney(authResponse.isPermissionSendMoney());
        user.setPermissionViewTransactions(authResponse.isPermissionViewTransactions());
        user.setAcceptTerms(authResponse.isAcceptTerms());
        user.setAvatarUrl(authResponse.getAvatarUrl());
        user.setNickname(authResponse.getNickname());
        return user;
    }

    public boolean isPermissionReceiveCash() {
        return permissionReceiveCash;
    }

    public void setPermissionReceiveCash(boolean permissionReceiveCash) {
        this.permissionReceiveCash = permissionReceiveCash;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public boolean isAcceptTerms() {
        return acceptTerms;
    }

    public void setAcceptTerms(boolean acceptTerms) {
        this.acceptTerms = acceptTerms;
    }

    public String getAvatarUrl() {
        // Both null and "" come back as null, so callers only need to check for null.
        // writeToParcel still writes the raw field, so an empty string survives parceling and is
        // only collapsed here.
        return !TextUtils.isEmpty(this.avatarUrl) ? this.avatarUrl : null;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getFormattedBalance() {
        // Formatting is left to StringUtils.toCurrencyFormat, with the flag fixed to true. The
        // value passed is the raw balance, which may be the 0.0 default.
        return StringUtils.toCurrencyFormat(this.balance, true);
    }

    public String getFullName() {
        // Plain concatenation puts the word null in place of a missing name. For example, first
        // name "Jo" with no last name gives "Jo null".
        return this.firstName + " " + this.lastName;
    }

    public void setPermissionManageAccount(boolean permissionManageAccount) {
        this.permissionManageAccount = permissionManageAccount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract the Parcel constructor reads against. writeValue lets the
        // two nullable ids pass through unchanged. Each boolean becomes a 1 or 0 byte.
        dest.writeValue(userId);
        dest.writeValue(personId);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(blockDate);
        dest.writeByte((byte) (isOwner ? 1 : 0));
        dest.writeByte((byte) (permissionViewTransactions ? 1 : 0));
        dest.writeByte((byte) (permissionSendMoney ? 1 : 0));
        dest.writeByte((byte) (permissionBuyCredit ? 1 : 0));
        dest.writeByte((byte) (permissionPayStore ? 1 : 0));
        dest.writeByte((byte) (permissionChat ? 1 : 0));
        dest.writeByte((byte) (permissionManageAccount ? 1 : 0));
        dest.writeByte((byte) (permissionReceiveCash ? 1 : 0));
        dest.writeDouble(balance);
        dest.writeByte((byte) (acceptTerms ? 1 : 0));
        dest.writeString(avatarUrl);
        dest.writeString(nickname);
    }

    /**
     * TransactionsFilterData also uses this creator to rebuild its user list from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public String toString() {
        // String conversion returns the full name, including the "null" text when a name part is
        // missing.
        return this.getFullName();
    }
}
