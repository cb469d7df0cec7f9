/*
 * Carries a person's identity, contact, address, profile and account-limit data between the
 * server, the screens and sign-up requests. Gson maps each field to its Spanish JSON key through
 * SerializedName. Setters exist for the sign-up fields, the locality id and the owner id, while
 * personId, userId, postal code, place names, nickname, avatar, block date and limits have only
 * getters, so they come from JSON or a parcel. writeToParcel and the Parcel constructor must list
 * all 27 fields in one shared order, with the four Integer ids going through writeValue/readValue
 * and every other field through writeString/readString.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A person as the server knows it (Gson field names in Spanish). It is also the body sent to
 * sign up a user or an extension, and it travels between screens as a Parcelable.
 */
public class Person implements Parcelable {

    /**
     * Boxed ids stay null when the key is missing from the JSON, rather than turning into 0.
     */
    @SerializedName("id_persona")
    private Integer personId;

    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("documento")
    private String dni;

    @SerializedName("nombre")
    private String firstName;

    @SerializedName("apellido")
    private String lastName;

    @SerializedName("sexo")
    private String gender;

    /**
     * The birthdate is kept as text in whatever format the server or caller uses; nothing here
     * parses it.
     */
    @SerializedName("fecha_nacimiento")
    private String birthdate;

    @SerializedName("email")
    private String email;

    /**
     * Sent on sign-up as the MD5 of what the user typed.
     */
    @SerializedName("contrasena")
    private String password;

    /**
     * Characteristic and number together; the two parts are also sent on their own.
     */
    @SerializedName("telefono")
    private String phone;

    /**
     * The characteristic and number parts are stored apart from phone and are not combined here.
     */
    @SerializedName("caracteristica_telefono")
    private String phoneCharacteristic;

    @SerializedName("numero_telefono")
    private String phoneNumber;

    /**
     * Only the locality id has a setter; postal code, locality and province names are read-only
     * here.
     */
    @SerializedName("id_localidad")
    private Integer localityId;

    @SerializedName("codigo_postal")
    private String postalCode;

    @SerializedName("localidad")
    private String localidad;

    @SerializedName("provincia")
    private String provincia;

    @SerializedName("calle")
    private String addressStreet;

    @SerializedName("numero_calle")
    private String addressNumber;

    /**
     * Set only when an owner creates an extension: the owner's user id.
     */
    @SerializedName("id_usuario_titular")
    private Integer ownerId;

    @SerializedName("apodo")
    private String nickname;

    @SerializedName("url_foto_perfil")
    private String avatarUrl;

    /**
     * Null for a person with an active user.
     */
    @SerializedName("fecha_bloqueo")
    private String blockDate;

    /**
     * Account limits, kept as the text the server sends; callers parse them with Double.valueOf.
     */
    @SerializedName("limite_saldo")
    private String balanceLimit;

    /**
     * The other limits follow the same rule as balanceLimit: raw server text, or null when the key
     * is missing.
     */
    @SerializedName("limite_compra_saldo")
    private String buyCreditLimit;

    @SerializedName("limite_retiro_efectivo")
    private String cashoutLimit;

    @SerializedName("limite_pago_comercios")
    private String payStoresLimit;

    @SerializedName("limite_envio_dinero")
    private String sendMoneyLimit;

    /**
     * Gson uses this constructor before setting fields; a sign-up body starts here and is filled
     * through the setters.
     */
    public Person() {
    }

    /**
     * Field order here must mirror writeToParcel exactly; readValue keeps null ids null.
     */
    protected Person(Parcel in) {
        // Reads the four boxed ids with readValue and the other 23 fields with readString. A new
        // field must go at the same position here and in writeToParcel, or every later field
        // shifts by one.
        this.personId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dni = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.gender = in.readString();
        this.birthdate = in.readString();
        this.email = in.readString();
        this.password = in.readString();
        this.phone = in.readString();
        this.phoneCharacteristic = in.readString();
        this.phoneNumber = in.readString();
        this.localityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.postalCode = in.readString();
        this.localidad = in.readString();
        this.provincia = in.readString();
        this.addressStreet = in.readString();
        this.addressNumber = in.readString();
        this.ownerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nickname = in.readString();
        this.avatarUrl = in.readString();
        this.blockDate = in.readString();
        this.balanceLimit = in.readString();
        this.buyCreditLimit = in.readString();
        this.cashoutLimit = in.readString();
        this.payStoresLimit = in.readString();
        this.sendMoneyLimit = in.readString();
    }

    public Integer getPersonId() {
        return personId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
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

    /**
     * Same format as User.getFullName: a missing part prints as "null".
     */
    public String getFullName() {
        // Plain concatenation with no trimming: a first name "X" and an empty last name give "X "
        // with a trailing space.
        return this.firstName + " " + this.lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Sets only the combined field; the characteristic and number parts are not changed by it, so
     * a caller must set all three to keep them consistent.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCharacteristic() {
        return phoneCharacteristic;
    }

    public void setPhoneCharacteristic(String phoneCharacteristic) {
        this.phoneCharacteristic = phoneCharacteristic;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Integer getLocalityId() {
        return localityId;
    }

    public void setLocalityId(Integer localityId) {
        this.localityId = localityId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getLocalidad() {
        return localidad;
    }

    public String getProvincia() {
        return provincia;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    /**
     * Write-only here; the value leaves through the JSON body or the parcel.
     */
    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * An empty avatar URL comes back as null, so callers only have to test for null.
     */
    public String getAvatarUrl() {
        // TextUtils.isEmpty is true for both null and "", but a string of only spaces is not empty
        // and is returned as it is.
        return TextUtils.isEmpty(avatarUrl) ? null : avatarUrl;
    }

    public String getBlockDate() {
        return blockDate;
    }

    /**
     * Limits come back as raw text, or null when the server omitted them.
     */
    public String getBalanceLimit() {
        return balanceLimit;
    }

    public String getBuyCreditLimit() {
        return buyCreditLimit;
    }

    public String getCashoutLimit() {
        return cashoutLimit;
    }

    public String getPayStoresLimit() {
        return payStoresLimit;
    }

    public String getSendMoneyLimit() {
        return sendMoneyLimit;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed ids use writeValue, which writes a type tag, so the constructor must read them
        // with readValue at the same positions.
        dest.writeValue(this.personId);
        dest.writeValue(this.userId);
        dest.writeString(this.dni);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.gender);
        dest.writeString(this.birthdate);
        dest.writeString(this.email);
        // The password is parceled as it is held, so the receiving screen gets whatever value was
        // set.
        dest.writeString(this.password);
        dest.writeString(this.phone);
        dest.writeString(this.phoneCharacteristic);
        dest.writeString(this.phoneNumber);
        dest.writeValue(this.localityId);
        dest.writeString(this.postalCode);
        dest.writeString(this.localidad);
        dest.writeString(this.provincia);
        dest.writeString(this.addressStreet);
        dest.writeString(this.addressNumber);
        dest.writeValue(this.ownerId);
        dest.writeString(this.nickname);
        // The raw avatarUrl is written, so an empty string stays empty after unparceling.
        dest.writeString(this.avatarUrl);
        dest.writeString(this.blockDate);
        dest.writeString(this.balanceLimit);
        dest.writeString(this.buyCreditLimit);
        dest.writeString(this.cashoutLimit);
        dest.writeString(this.payStoresLimit);
        dest.writeString(this.sendMoneyLimit);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a Person from a Parcel.
     */
    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel source) {return new Person(source);}

        @Override
        public Person[] newArray(int size) {return new Person[size];}
    };
}
