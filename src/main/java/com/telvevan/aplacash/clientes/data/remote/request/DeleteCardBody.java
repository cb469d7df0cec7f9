package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for deleting a saved card of the current person.
 */
public class DeleteCardBody {
    @SerializedName("id_tarjeta")
    private Integer cardId;

    @SerializedName("id_persona")
    private Integer personId;

    @SerializedName("id_usuario")
    private Integer userId;

    /**
     * The argument order is card, person, user: the order in which CardRepository passes them
     * through CardRemote.deleteCard.
     */
    public DeleteCardBody(int cardId, int personId, int userId) {
        this.cardId = cardId;
        this.personId = personId;
        this.userId = userId;
    }
}
