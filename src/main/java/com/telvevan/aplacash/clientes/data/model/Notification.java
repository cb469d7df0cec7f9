package com.telvevan.aplacash.clientes.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One notification of the user. It may point to a movement or to an operation request; an id of
 * null or 0 means it points to none.
 */
public class Notification {

    @SerializedName("id_notificacion")
    private Integer id;

    @SerializedName("descripcion")
    private String description;

    /**
     * "s" once the user opened it, "n" otherwise.
     */
    @SerializedName("seleccionada")
    private String selected;

    @SerializedName("id_movimiento_cc")
    private Integer transactionId;

    @SerializedName("id_pedido_operacion")
    private Integer operationRequestId;

    public Notification() {
    }

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public Integer getOperationRequestId() {
        return operationRequestId;
    }
}
