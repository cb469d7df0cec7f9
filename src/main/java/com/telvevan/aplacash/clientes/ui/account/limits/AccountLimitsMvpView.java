/*
 * Callbacks the limits presenter drives: one renders a loaded person's limits, the other reacts
 * when the person can't be loaded.
 */
package com.telvevan.aplacash.clientes.ui.account.limits;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface AccountLimitsMvpView extends BaseMvpView {

    void showAccountLimits(Person person);

    void onFindPersonError();

}
