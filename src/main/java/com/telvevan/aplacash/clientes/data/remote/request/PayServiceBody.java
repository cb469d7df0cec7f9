/*
 * Request body for paying a service, identified by product id or barcode. It carries an optional
 * list of extra parameters. The requiresExtraData flag is kept as the string "si" or "no" and
 * tracks whether that list has entries. setExtraData, addExtraParam and removeLastExtraParam each
 * update the flag after changing the list. Changing the list directly through getExtraData does
 * not update the flag.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PayServiceBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("idProducto")
    private Integer productId;

    /**
     * Holds "si" or "no" as set by the list methods, or any string given to setRequiresExtraData;
     * null until one of them runs.
     */
    @SerializedName("requiereDatosAdicionales")
    private String requiresExtraData;

    @SerializedName("datosAdicionales")
    private List<ServiceParam> extraData;

    @SerializedName("codigoBarras")
    private String barcode;

    public PayServiceBody() {
        /* Empty */
    }

    /**
     * Barcode-only body; product id, user id and extra data stay null.
     */
    public PayServiceBody(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Product-only body; the flag stays null until extra data is set or added.
     */
    public PayServiceBody(Integer productId) {
        this.productId = productId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getRequiresExtraData() {
        return requiresExtraData;
    }

    public void setRequiresExtraData(String requiresExtraData) {
        this.requiresExtraData = requiresExtraData;
    }

    public List<ServiceParam> getExtraData() {
        return extraData;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Stores the caller's list reference, so later edits to that list are not reflected in the
     * flag. null or an empty list gives "no", and any entry gives "si".
     */
    public void setExtraData(List<ServiceParam> extraData) {
        this.extraData = extraData;
        if (extraData == null) requiresExtraData = "no";
        else {
            // The local variable shadows the field, which is why the next line writes through
            // this.
            boolean requiresExtraData = extraData.size() != 0;
            this.requiresExtraData = requiresExtraData ? "si" : "no";
        }
    }

    /**
     * Creates the list lazily on first use, then marks the body as needing extra data no matter
     * what was stored before.
     */
    public void addExtraParam(ServiceParam param) {
        if (extraData == null) extraData = new ArrayList<>();
        extraData.add(param);
        requiresExtraData = "si";
    }

    /**
     * A null list returns early and leaves the flag untouched. Otherwise the last entry is removed
     * if present, and the flag is recomputed: removing the only entry of a one-item list gives
     * "no".
     */
    public void removeLastExtraParam() {
        if (extraData == null) return;
        if (extraData.size() > 0) extraData.remove(extraData.size() - 1);
        requiresExtraData = extraData.size() != 0 ? "si" : "no";
    }

    /**
     * One extra parameter sent inside datosAdicionales, as an ordinal position with a value.
     */
    public static class ServiceParam {
        @SerializedName("ordinal")
        private Integer ordinal;

        /**
         * Declared as Object, so Gson writes it according to the runtime type passed to the
         * constructor.
         */
        @SerializedName("valor")
        private Object value;

        /**
         * Defaults to ordinal 1 with a null value.
         */
        public ServiceParam() {
            this(1, null);
        }

        public ServiceParam(Integer ordinal, Object value) {
            this.ordinal = ordinal;
            this.value = value;
        }

        public Integer getOrdinal() {
            return ordinal;
        }

        public void setOrdinal(Integer ordinal) {
            this.ordinal = ordinal;
        }

        public Object getValue() {
            return value;
        }

        /**
         * Accepts only a String, although the constructor takes any Object.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }
}
