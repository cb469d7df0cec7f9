/*
 * Drives a sign-up form for a person the view has already looked up. It validates the entered
 * data, copies it onto that person, asks the view for confirmation, and then sends either a
 * create-user or a create-extension request through UserRepository. The createExtension flag,
 * fixed at construction, picks which of the two paths a submit leads to. State is shared across
 * calls: onPersonFound must run before a submit, because validation writes into currentPerson and
 * the confirm handlers send that same object.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser;

import android.util.Log;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.Locality;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.remote.response.CreateUserResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;
import com.telvevan.aplacash.commons.utils.ValidationUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CreateUserPresenter<V extends CreateUserMvpView> extends BasePresenter<V> implements
    CreateUserMvpPresenter<V> {

  public static final String TAG = "CreateUserPresenter";

  private UserRepository userRepository;

  private Person currentPerson;
  private Locality selectedLocality;

  /**
   * Set once in the constructor; true routes submits to the extension dialog and request, false to
   * the user ones.
   */
  private boolean createExtension;

  public CreateUserPresenter(boolean createExtension) {
    userRepository = UserRepository.getInstance();
    this.createExtension = createExtension;
  }

  @Override public void onAttach(V mvpView) {
    super.onAttach(mvpView);
    // The person lookup starts as soon as a view attaches; in this class only onPersonFound sets
    // currentPerson.
    getMvpView().requestFindPerson();
  }

  @Override public void onCreateUserClick(Person person, String confirmEmail,
      String confirmPassword) {
    Log.d(TAG, "onSubmitClick()");

    // Validation shows its own toast on failure, so an invalid form just stops here without
    // opening any dialog.
    if ( isPersonInfoValid(person, confirmEmail, confirmPassword) == false ) {
      return;
    }

    if ( createExtension ) {
      getMvpView().showCreateExtensionConfirmDialog();
    } else {
      getMvpView().showCreateUserConfirmDialog();
    }
  }

  /**
   * Checks run in a fixed order, and the first failure shows one toast and returns false. Only
   * when every check passes is the form copied into currentPerson, so a rejected submit leaves
   * currentPerson unchanged. DNI, first name and last name are copied with no check at all. The
   * getters are used without null checks, so each checked form string must be non-null.
   */
  private boolean isPersonInfoValid(Person person, String confirmEmail, String confirmPassword) {
    if ( person.getEmail().length() == 0 ) {
      getMvpView().showToast("Por favor indica el correo electrónico");
      return false;
    }
    if ( confirmEmail.length() == 0 ) {
      getMvpView().showToast("Por favor confirma el correo electrónico");
      return false;
    }
    if ( person.getEmail().equals(confirmEmail) == false ) {
      getMvpView().showToast("Los correos electrónicos no coinciden");
      return false;
    }
    if ( person.getPassword().length() == 0 ) {
      getMvpView().showToast("Por favor indica la contraseña");
      return false;
    }
    if ( ValidationUtils.isPasswordValid(person.getPassword()) == false ) {
      getMvpView().showToast("La contraseña debe tener al menos 6 caracteres, una letra y un número");
      return false;
    }
    if ( confirmPassword.length() == 0 ) {
      getMvpView().showToast("Por favor confirma la contraseña");
      return false;
    }
    if ( person.getPassword().equals(confirmPassword) == false ) {
      getMvpView().showToast("Las contraseñas no coinciden");
      return false;
    }
    if ( person.getPhoneCharacteristic().length() == 0 ) {
      getMvpView().showToast("Por favor indica la característica del teléfono");
      return false;
    }
    if ( person.getPhoneNumber().length() == 0 ) {
      getMvpView().showToast("Por favor indica el número de teléfono");
      return false;
    }
    // Only the combined length counts: characteristic "351" (3 chars) plus a 10-digit number gives
    // 13 and passes, while the same number with "11" gives 12 and is rejected.
    if ( person.getPhoneCharacteristic().length() + person.getPhoneNumber().length() != 13 ) {
      getMvpView().showToast("La combinación característica/número de teléfono es inválida");
      return false;
    }
    // The locality comes from onPersonFound or onLocalitySelected, whichever ran last; a locality
    // whose id is null counts as missing.
    if ( selectedLocality == null || selectedLocality.getLocalityId() == null ) {
      getMvpView().showToast("Por favor selecciona una localidad");
      return false;
    }
    if ( person.getAddressStreet().length() == 0 ) {
      getMvpView().showToast("Por favor indica la calle de la dirección");
      return false;
    }
    if ( person.getAddressNumber().length() == 0 ) {
      getMvpView().showToast("Por favor indica el número de la dirección");
      return false;
    }

    // currentPerson must already have been set by onPersonFound, or these setters throw
    // NullPointerException.
    currentPerson.setDni(person.getDni());
    currentPerson.setFirstName(person.getFirstName());
    currentPerson.setLastName(person.getLastName());
    currentPerson.setLocalityId(selectedLocality.getLocalityId());
    currentPerson.setAddressStreet(person.getAddressStreet());
    currentPerson.setAddressNumber(person.getAddressNumber());
    currentPerson.setEmail(person.getEmail());
    currentPerson.setPhoneCharacteristic(person.getPhoneCharacteristic());
    currentPerson.setPhoneNumber(person.getPhoneNumber());
    // The phone is stored both split and joined; for example, "351" and "1234567890" become
    // "3511234567890".
    currentPerson.setPhone(person.getPhoneCharacteristic() + person.getPhoneNumber());
    // Only the CryptUtils.toMd5 result of the entered password is kept on currentPerson, not the
    // typed text.
    currentPerson.setPassword(CryptUtils.toMd5(person.getPassword()));
    return true;
  }

  @Override public void onLocalitySelected(Locality selectedLocality) {
    this.selectedLocality = selectedLocality;
  }

  @Override public void onCreateUserConfirm() {
    createUser();
  }

  @Override public void onCreateExtensionConfirm() {
    createExtension();
  }

  /**
   * The locality is derived from the found person, so a pre-filled address passes the locality
   * check without a new selection.
   */
  @Override public void onPersonFound(Person person) {
    this.currentPerson = person;
    this.selectedLocality = Locality.fromPerson(this.currentPerson);
    getMvpView().showPersonInfo(this.currentPerson);
  }

  private void createExtension() {
    Log.d(TAG, "createExtension() - Person: " + StringUtils.toString(currentPerson));

    // Adding the subscription to the composite means that disposing the composite cancels this
    // request.
    getCompositeDisposable().add(
        userRepository.createExtension(currentPerson)
            .doOnSubscribe(new Consumer<Disposable>() {
              @Override public void accept(Disposable disposable) throws Exception {
                getMvpView().showLoading(null);
              }
            })
            .doFinally(new Action() {
              @Override public void run() throws Exception {
                // Skips hideLoading once the presenter's composite disposable has been disposed.
                if ( getCompositeDisposable().isDisposed() == false ) {
                  getMvpView().hideLoading();
                }
              }
            })
            .subscribe(new Consumer<CreateUserResponse>() {
              @Override public void accept(CreateUserResponse createExtensionResponse) throws Exception {
                Log.d(TAG, "onSuccess()");
                handleCreateExtensionResponse(createExtensionResponse);
              }
            }, new Consumer<Throwable>() {
              // Any error signalled by the stream shows a fixed string resource rather than the
              // throwable's message.
              @Override public void accept(Throwable throwable) throws Exception {
                Log.e(TAG, "onError() - Error: " + throwable.getLocalizedMessage());
                onCreateExtensionError(R.string.signup_error_create_extension);
              }
            })
    );
  }

  private void handleCreateExtensionResponse(CreateUserResponse createExtensionResponse) {
    // A response that is not successful still arrives here as a normal value, and its message is
    // shown as it is.
    if ( createExtensionResponse.isSuccessful() ) {
      getMvpView().showLongToast(R.string.signup_extension_created, createExtensionResponse.getEmail());
      getMvpView().onExtensionCreated();
    } else {
      getMvpView().showToast(createExtensionResponse.getMessage());
    }
  }

  private void onCreateExtensionError(String errorMessage) {
    getMvpView().showToast(errorMessage);
  }

  private void onCreateExtensionError(int errorResourceId) {
    getMvpView().showToast(errorResourceId);
  }


  /**
   * Mirrors createExtension but uses the user request; on success the view navigates to login
   * instead of calling onExtensionCreated.
   */
  private void createUser() {
    Log.d(TAG, "createUser() - Person: " + StringUtils.toString(currentPerson));

    getCompositeDisposable().add(
        userRepository.createUser(currentPerson)
            .doOnSubscribe(new Consumer<Disposable>() {
              @Override public void accept(Disposable disposable) throws Exception {
                getMvpView().showLoading(null);
              }
            })
            .doFinally(new Action() {
              @Override public void run() throws Exception {
                if ( getCompositeDisposable().isDisposed() == false ) {
                  getMvpView().hideLoading();
                }
              }
            })
            .subscribe(new Consumer<CreateUserResponse>() {
              @Override public void accept(CreateUserResponse createUserResponse) throws Exception {
                Log.d(TAG, "onSuccess()");
                handleCreateUserResponse(createUserResponse);
              }
            }, new Consumer<Throwable>() {
              @Override public void accept(Throwable throwable) throws Exception {
                Log.e(TAG, "onError() - Error: " + throwable.getLocalizedMessage());
                onCreateUserError(R.string.signup_error_create_user);
              }
            })
    );
  }

  private void handleCreateUserResponse(CreateUserResponse createUserResponse) {
    if ( createUserResponse.isSuccessful() ) {
      getMvpView().showLongToast(R.string.signup_user_created, createUserResponse.getEmail());
      getMvpView().navigateToLogin();
    } else {
      getMvpView().showToast(createUserResponse.getMessage());
    }
  }

  private void onCreateUserError(String errorMessage) {
    getMvpView().showToast(errorMessage);
  }

  private void onCreateUserError(int errorResourceId) {
    getMvpView().showToast(errorResourceId);
  }

}
