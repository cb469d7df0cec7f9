package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Loan;

import java.util.List;

/**
 * The loan offers addressed to the user.
 */
public class LoansResponse extends BasicResponse {

    @SerializedName("prestamos")
    private List<Loan> loans;

    public List<Loan> getLoans() {
        return loans;
    }
}
