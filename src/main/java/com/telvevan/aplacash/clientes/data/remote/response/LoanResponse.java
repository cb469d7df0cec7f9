package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Loan;

import java.util.List;

/**
 * The loan offer of one notification, as a list whose first item is the offer, and the most
 * installments it can be asked in.
 */
public class LoanResponse extends BasicResponse {

    @SerializedName("prestamos")
    private List<Loan> loans;

    @SerializedName("cuotas_maximas")
    private int maxInstallments;

    public List<Loan> getLoans() {
        return loans;
    }

    public int getMaxInstallments() {
        return maxInstallments;
    }
}
