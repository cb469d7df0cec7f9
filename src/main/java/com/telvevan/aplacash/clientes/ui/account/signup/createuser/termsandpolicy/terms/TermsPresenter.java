/*
 * Loads the terms and conditions from the user repository and passes them to the view. The
 * subscription is added to the composite disposable from getCompositeDisposable. A loading
 * indicator is shown while the request runs, and the text reaches the view only when the response
 * reports success.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.terms;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.TermsAndPolicyPresenter;

public class TermsPresenter<V extends TermsMvpView> extends TermsAndPolicyPresenter<V> implements TermsMvpPresenter<V> {

    @Override
    protected void doGetContent() {
        getCompositeDisposable().add(
                userRepository.getTermsAndConditions()
                        .doOnSubscribe(disposable -> {
                            getMvpView().showLoading(null);
                        }).doFinally(() -> {
                    // doFinally runs after success, error or disposal alike, so the indicator
                    // shown on subscribe is always hidden again.
                    getMvpView().hideLoading();
                })
                        .subscribe(
                                response -> {
                                    // An unsuccessful response leaves the view without content and
                                    // reports nothing; an error shows its message.
                                    if (response.isSuccessful())
                                        getMvpView().showContent(response.getTermsAndConditions());
                                }, throwable -> {
                                    getMvpView().showToast(R.string.terms_conditions_error_get_terms);
                                })
        );
    }
}
