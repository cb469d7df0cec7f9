/*
 * Loads the phone's contacts once when a view attaches, shows them, and lets the view filter that
 * list by name and check a tapped contact's number with the chat repository. The loaded list is
 * kept as a reusable observable, so each filter call re-scans the full list rather than the last
 * filtered result. On a successful check, the tapped PhoneContact itself is changed in place: it
 * gets a ChatContact and is marked invite-enabled, which the row adapter reads to show its add
 * button. Every subscription goes into the base composite disposable.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.addmember.phonecontacts;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ChatRepository;
import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.data.remote.response.ChatContactResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.ContactsUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

public class PickContactGroupMemberPresenter<V extends PickContactGroupMemberMvpView>
        extends BasePresenter<V> implements PickContactGroupMemberMvpPresenter<V> {

    public static final String TAG = "PickContactGroupMemberPresenter";

    /**
     * Taken from ChatRepository.getInstance() in the constructor and used only for the phone
     * number check.
     */
    private ChatRepository chatRepository;

    /**
     * Stays null until the contact list has loaded; filterContacts does nothing while it is null.
     */
    private Observable<PhoneContact> contactObservable;

    /**
     * Last filter subscription, kept so the next query can take it out of the composite.
     */
    private Disposable filterDisposable;

    public PickContactGroupMemberPresenter() {
        this.chatRepository = ChatRepository.getInstance();
    }

    /**
     * Attaching starts the contact load right away, so the view must be ready for showProgress by
     * the time super.onAttach returns.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        doGetContactsList();
    }

    private void doGetContactsList() {
        // The progress indicator is shown on subscribe and hidden in doFinally, so it goes away on
        // success, on error or on disposal. A load error is ignored and leaves contactObservable
        // null.
        getCompositeDisposable().add(
                ContactsUtils.getContactsList(App.getAppContext())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                getMvpView().showProgress();
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // If the composite is already disposed, the stream ended by
                                // cancellation, so the view is left alone instead of having
                                // hideProgress called on it.
                                if (getCompositeDisposable().isDisposed()) return;
                                getMvpView().hideProgress();
                            }
                        })
                        .subscribe(new Consumer<List<PhoneContact>>() {
                            @Override
                            public void accept(@NonNull List<PhoneContact> phoneContacts) throws Exception {
                                // Wraps the loaded list so later filters can iterate it again from
                                // the start.
                                contactObservable = Observable.fromIterable(phoneContacts);
                                getMvpView().showContacts(phoneContacts);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                            }
                        })
        );
    }

    /**
     * Matches are case-insensitive substrings of the contact name, and the result replaces the
     * list shown in the view.
     */
    @Override
    public void filterContacts(final String query) {
        if (contactObservable == null) return;

        // CompositeDisposable.remove also disposes the old subscription, so the composite holds at
        // most one filter subscription instead of one per query.
        if (filterDisposable != null) getCompositeDisposable().remove(filterDisposable);
        getCompositeDisposable().add(filterDisposable =
                contactObservable.filter(new Predicate<PhoneContact>() {
                    @Override
                    public boolean test(PhoneContact phoneContact) throws Exception {
                        // For example, the query "ana" matches "Mariana" and "ANA". An empty query
                        // matches every contact, so clearing the search shows the full list again.
                        return phoneContact.getName().toLowerCase().contains(query.toLowerCase())
                                || query.length() == 0;
                    }
                }).toList().subscribe(new Consumer<List<PhoneContact>>() {
                    @Override
                    public void accept(List<PhoneContact> phoneContacts) throws Exception {
                        getMvpView().showContacts(phoneContacts);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                })
        );
    }

    /**
     * A row tap always triggers a server check. The adapter turns off clicks on rows that are
     * already invite-enabled.
     */
    @Override
    public void onContactClick(PhoneContact contact) {
        verifyPhoneNumber(contact);
    }

    /**
     * While the request runs, a blocking loading message is shown, and it is hidden in doFinally
     * on every outcome. A transport failure shows a generic error toast, while a failed response
     * is handled below.
     */
    private void verifyPhoneNumber(final PhoneContact contact) {
        getCompositeDisposable().add(
                chatRepository.verifyPhoneNumber(contact.getPhoneNumber())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                getMvpView().showLoading(R.string.chat_verify_phone_number_loading);
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                getMvpView().hideLoading();
                            }
                        })
                        .subscribe(new Consumer<ChatContactResponse>() {
                            @Override
                            public void accept(ChatContactResponse chatContactResponse) throws Exception {
                                handleVerifyPhoneNumberResponse(chatContactResponse, contact);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getMvpView().showToast(R.string.chat_verify_phone_number_error);
                            }
                        })
        );
    }

    /**
     * Changes the contact object passed in rather than a copy, so the same instance in the shown
     * list now reports isInviteEnabled and carries the ChatContact that the add button passes on.
     */
    private void handleVerifyPhoneNumberResponse(ChatContactResponse response, PhoneContact contact) {
        if (response.isSuccessful()) {
            ChatContact chatContact = ChatContact.fromChatContactResponse(response);
            // Every verified contact is tagged with this user type before it is attached.
            chatContact.setUserType("Asociado");
            contact.setChatContact(chatContact);
            contact.setInviteEnabled(true);
            getMvpView().enableAddButtonForContact(contact);
        } else {
            // Shows the server's own message when the number cannot be used.
            getMvpView().showToast(response.getMessage());
        }
    }
}
