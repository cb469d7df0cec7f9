/*
 * Loads the current user once the view attaches and hands the view a Base64 string to show as a QR
 * code. The string is built from a version marker and the user's fields, joined by a separator.
 * The subscription goes into the base presenter's composite disposable.
 */
package com.telvevan.aplacash.clientes.ui.account.qr;

import android.support.annotation.NonNull;

import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.functions.Consumer;

public class AccountQrCodePresenter<V extends AccountQrCodeMvpView> extends BasePresenter<V>
    implements AccountQrCodeMvpPresenter<V> {

  private static final String TOKENIZER = "@@";

  private UserRepository userRepository;

  public AccountQrCodePresenter() {
    this.userRepository = UserRepository.getInstance();
  }

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);
    doGetUser();
  }

  private void doGetUser() {
    getCompositeDisposable().add(
        userRepository.getCurrentUser()
            .subscribe(new Consumer<User>() {
              @Override
              public void accept(@NonNull User user) throws Exception {
                getMvpView().showQrCode(buildQrCodeContent(user));
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(@NonNull Throwable throwable) throws Exception {
                // errors are ignored
              }
            }));
  }

  private String buildQrCodeContent(User user) {
    String content =
        "1" /*QR Structure version*/ +TOKENIZER
            +user.getUserId()
            +TOKENIZER
            +user.getPersonId()
            +TOKENIZER
            +user.getFullName()
            +TOKENIZER
            +user.getEmail();

    return CryptUtils.toBase64(content);
  }
}
