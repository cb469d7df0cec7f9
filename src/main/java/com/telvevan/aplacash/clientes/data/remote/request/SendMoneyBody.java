/*
 * Request body for sending money to another person. It holds credentials, a receiver, an amount,
 * optional promotion, discount, refund and commission figures, and free-text observations. It is
 * Gson-serialized for the request and also Parcelable, so it can pass between Android components.
 * writeToParcel and the Parcel constructor must keep the same field order, since parcels are read
 * positionally.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SendMoneyBody implements Parcelable {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("contrasena")
    private String password;

    @SerializedName("id_persona_destinatario")
    private Integer receiverPersonId;

    /**
     * Boxed Double, so an unset amount stays null instead of 0.0 and is not sent under Gson's
     * defaults.
     */
    @SerializedName("importe")
    private Double amount;

    @SerializedName("id_promocion_comercio")
    private Integer promotionId;

    @SerializedName("importe_descuento")
    private Double discountAmount;

    @SerializedName("importe_reintegro")
    private Double refundAmount;

    @SerializedName("importe_comision")
    private Double commissionAmount;

    @SerializedName("observaciones")
    private String observations;

    public SendMoneyBody() {
        /* Empty */
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getReceiverPersonId() {
        return receiverPersonId;
    }

    public void setReceiverPersonId(Integer receiverPersonId) {
        this.receiverPersonId = receiverPersonId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getObservations() {
        return observations;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public Integer getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(Integer promotionId) {
        this.promotionId = promotionId;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Double getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Double commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is userId, receiverPersonId, password, amount, observations, promotionId,
     * discountAmount, refundAmount, commissionAmount. Reordering any line here without the same
     * change in the constructor shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each boxed value, so null ids and amounts survive the
        // round trip as null.
        dest.writeValue(this.userId);
        dest.writeValue(this.receiverPersonId);
        // writeString also accepts null, and readString returns it as null.
        dest.writeString(this.password);
        dest.writeValue(this.amount);
        dest.writeString(this.observations);
        dest.writeValue(this.promotionId);
        dest.writeValue(this.discountAmount);
        dest.writeValue(this.refundAmount);
        dest.writeValue(this.commissionAmount);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, casting each readValue
     * result back to its boxed type.
     */
    protected SendMoneyBody(Parcel in) {
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiverPersonId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.password = in.readString();
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.observations = in.readString();
        this.promotionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.discountAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.refundAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.commissionAmount = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Lets Android rebuild the body from a parcel through the protected constructor and allocate
     * typed arrays for parcel arrays.
     */
    public static final Parcelable.Creator<SendMoneyBody> CREATOR =
            new Parcelable.Creator<SendMoneyBody>() {
                @Override
                public SendMoneyBody createFromParcel(Parcel source) {
                    return new SendMoneyBody(source);
                }

                @Override
                public SendMoneyBody[] newArray(int size) {
                    return new SendMoneyBody[size];
                }
            };
}
