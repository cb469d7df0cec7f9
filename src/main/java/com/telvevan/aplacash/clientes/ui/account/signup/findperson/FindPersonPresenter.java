/*
 * Turns scanned barcode text into a Person, checks it against the server and tells the view which
 * Person to continue with. onDniDataScanned parses the text into currentPerson, then findPerson
 * sends the DNI through UserRepository and shows loading while the request runs. If the lookup
 * succeeds and the person has no block date, only a toast is shown. If a block date is set, the
 * server record is merged with the scanned gender and birthdate. An unsuccessful lookup passes on
 * the scanned Person unchanged, and request errors become a toast.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.findperson;

import android.util.Log;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.remote.request.FindPersonBody;
import com.telvevan.aplacash.clientes.data.remote.response.FindPersonResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class FindPersonPresenter<V extends FindPersonMvpView> extends
        BasePresenter<V> implements FindPersonMvpPresenter<V> {

    public static final String TAG = FindPersonPresenter.class.getSimpleName();

    private UserRepository userRepository;

    /**
     * Holds the scanned Person between parsing and the asynchronous response, and is replaced by
     * the server Person when that one is used.
     */
    private Person currentPerson;

    public FindPersonPresenter() {
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void onDniDataScanned(String data) {
        try {
            // Fields are separated by '@'. For p0@p1@p2@p3@p4@p5@p6, the last name is p1, the
            // first name p2, gender p3, DNI p4 and birthdate p6, while p0 and p5 are not read.
            // split drops trailing empty strings, so text with fewer than seven resulting parts
            // throws ArrayIndexOutOfBoundsException.
            String[] parts = data.split("@");
            currentPerson = new Person();
            currentPerson.setDni(parts[4]);
            currentPerson.setFirstName(parts[2]);
            currentPerson.setLastName(parts[1]);
            currentPerson.setGender(parts[3]);
            currentPerson.setBirthdate(parts[6]);
            findPerson();
        } catch (Exception e) {
            getMvpView().showToast(R.string.signup_scan_dni_invalid_format);
        }
    }

    private void findPerson() {
        Log.d(TAG, "findPerson() - Person: " + StringUtils.toString(currentPerson));
        FindPersonBody body = FindPersonBody.createForSignup(currentPerson.getDni());
        // Adding the subscription to the presenter's composite ties its lifetime to that
        // composite.
        getCompositeDisposable().add(userRepository.findPerson(body)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading is shown on subscribe, before the request goes out.
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, error or dispose. This check skips
                        // hideLoading once the composite is disposed, so no view call is made
                        // after that.
                        if (getCompositeDisposable().isDisposed()) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<FindPersonResponse>() {
                    @Override
                    public void accept(FindPersonResponse response) throws Exception {
                        Log.d(TAG, "onSuccess()");
                        handleFindPersonResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e(TAG, "onError() - Error: " + e.getLocalizedMessage());
                        // The error detail is only logged, and the user sees a generic message.
                        onFindPersonError(R.string.signup_error_find_person);
                    }
                }));
    }

    private void handleFindPersonResponse(FindPersonResponse response) {
        // A response with isSuccessful false is taken as "not found", and the scanned data is used
        // on its own.
        if (response.isSuccessful()) {
            // A found person with no block date stops here with a toast and no navigation, while
            // one with a block date continues with the server record.
            if (response.getPerson().getBlockDate() == null ) {
                getMvpView().showToast(R.string.signup_person_exists);
            } else {
                createPersonFromServerData(response);
            }
        } else {
            createPersonFromDniData();
        }
    }

    private void createPersonFromServerData(FindPersonResponse response) {
        Log.d(TAG, "createPersonFromServerData() - Person: "
                + StringUtils.toString(response.getPerson()));
        // Gender and birthdate are read from the scan before currentPerson is replaced, then
        // written onto the server Person over whatever values it had.
        String gender = currentPerson.getGender();
        String birthdate = currentPerson.getBirthdate();
        currentPerson = response.getPerson();
        currentPerson.setGender(gender);
        currentPerson.setBirthdate(birthdate);
        getMvpView().onFindPersonSuccess(currentPerson);
    }

    private void createPersonFromDniData() {
        getMvpView().onFindPersonSuccess(currentPerson);
    }

    private void onFindPersonError(String message) {
        getMvpView().showToast(message);
    }

    private void onFindPersonError(int messageId) {
        getMvpView().showToast(messageId);
    }
}
