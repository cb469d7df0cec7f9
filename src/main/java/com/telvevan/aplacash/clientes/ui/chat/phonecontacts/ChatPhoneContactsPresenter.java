/*
 * Loads the device contacts, filters them by name, and checks or invites a contact's phone number
 * through ChatRepository, reporting each outcome to the attached view. Attaching a view starts the
 * load, and the loaded list is kept as an Observable that later filter calls replay. Every
 * subscription is added to the base presenter's composite disposable. Each network call shows a
 * loading indicator when subscribed and hides it in doFinally, whether the call succeeded or
 * failed. Tapping a contact starts verification, and the response either opens a chat, switches
 * the row to invite mode, or shows a message.
 */
package com.telvevan.aplacash.clientes.ui.chat.phonecontacts;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ChatRepository;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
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

public class ChatPhoneContactsPresenter<V extends ChatPhoneContactsMvpView> extends BasePresenter<V> implements ChatPhoneContactsMvpPresenter<V> {

    public static final String TAG = ChatPhoneContactsPresenter.class.getSimpleName();
    private ChatRepository chatRepository = ChatRepository.getInstance();

    /**
     * Stays null until the first load succeeds; filterContacts does nothing while it is null.
     */
    private Observable<PhoneContact> contactObservable;

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        doGetContactsList();
    }

    private void doGetContactsList() {
        getCompositeDisposable().add(ContactsUtils.getContactsList(App.getAppContext())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Once the composite has been disposed, the view is left alone, so a load
                        // that ends after that point never reaches hideProgress.
                        if (getCompositeDisposable().isDisposed()) return;
                        getMvpView().hideProgress();
                    }
                })
                .subscribe(
                        new Consumer<List<PhoneContact>>() {
                            @Override
                            public void accept(@NonNull List<PhoneContact> groupList) throws Exception {
                                // Keeps the full list for filtering. fromIterable replays the same
                                // list for every subscription, so each filter starts from all the
                                // contacts and never from an earlier result.
                                contactObservable = Observable.fromIterable(groupList);
                                getMvpView().showContacts(groupList);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                getMvpView().showToast(String.valueOf(throwable.getMessage()));
                            }
                        }
                ));
    }

    @Override
    public void filterContacts(final String filter) {
        // Filter text that arrives before the contacts have loaded is ignored.
        if (contactObservable == null) return;
        getCompositeDisposable().add(contactObservable.filter(new Predicate<PhoneContact>() {
            @Override
            public boolean test(PhoneContact contact) throws Exception {
                // This is a case-insensitive substring match on the name. For example, the filter
                // "ca" keeps "Casa" and "Oficina CA" and drops "Banco". An empty filter keeps
                // every contact.
                return contact.getName().toLowerCase().contains(filter.toLowerCase()) || filter.length() == 0;
            }
        }).toList().subscribe(new Consumer<List<PhoneContact>>() {
            @Override
            public void accept(List<PhoneContact> filteredContacts) throws Exception {
                getMvpView().showContacts(filteredContacts);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
    }

    @Override
    public void onContactClick(PhoneContact contact) {
        verifyPhoneNumber(contact);
    }

    private void verifyPhoneNumber(final PhoneContact contact) {
        getCompositeDisposable().add(
                chatRepository.verifyPhoneNumber(contact.getPhoneNumber())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // The loading text comes from a string resource. hideLoading in
                                // doFinally runs after success, after an error and on disposal.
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
                            public void accept(ChatContactResponse contactResponse) throws Exception {
                                handleVerifyPhoneNumberResponse(contactResponse, contact);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A request that fails outright gets a fixed error toast instead
                                // of a server message.
                                getMvpView().showToast(R.string.chat_verify_phone_number_error);
                            }
                        })
        );
    }

    private void handleVerifyPhoneNumberResponse(ChatContactResponse response, PhoneContact contact) {
        // There are three outcomes. A successful response opens a chat with the returned contact,
        // marked with user type "Asociado". Status "2" turns on the contact's invite flag and
        // refreshes its row. Any other response shows the server's message.
        if (response.isSuccessful()) {
            ChatContact chatContact = ChatContact.fromChatContactResponse(response);
            chatContact.setUserType("Asociado");
            getMvpView().openChat(chatContact);
        } else if (response.getStatus().equals("2")) {
            // The flag is set on the contact from the row click before the view is told to refresh
            // it, so the new binding sees the changed value.
            contact.setInviteEnabled(true);
            getMvpView().enableInviteButtonForContact(contact);
        } else getMvpView().showToast(response.getMessage());
    }

    @Override
    public void onContactInviteClick(PhoneContact contact) {
        inviteUser(contact);
    }

    private void inviteUser(final PhoneContact contact) {
        getCompositeDisposable().add(
                chatRepository.invitePhoneNumber(contact.getPhoneNumber())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                getMvpView().showLoading(R.string.chat_invite_phone_number_loading);
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                getMvpView().hideLoading();
                            }
                        })
                        .subscribe(new Consumer<BasicResponse>() {
                            @Override
                            public void accept(BasicResponse basicResponse) throws Exception {
                                if (basicResponse.isSuccessful()) {
                                    // Clearing the flag puts the contact back in normal mode the
                                    // next time its row is bound.
                                    contact.setInviteEnabled(false);
                                    getMvpView().onInvitePhoneNumberSuccess(contact);
                                } else
                                    getMvpView().showToast(basicResponse.getMessage());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed request, as distinct from an unsuccessful response,
                                // gets a fixed error toast.
                                getMvpView().showToast(R.string.chat_invite_phone_number_error);
                            }
                        })
        );
    }
}
