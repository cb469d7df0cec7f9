/*
 * Callbacks the loans presenter uses: progress is shown and hidden around each load, then
 * showLoans receives the result.
 */
package com.telvevan.aplacash.clientes.ui.loans;

import com.telvevan.aplacash.clientes.data.model.Loan;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface LoansMvpView extends BaseMvpView {

    void showLoans(List<Loan> loans);

    void showProgress();

    void hideProgress();

}
