/*
 * Loads chat contacts from ChatRepository and pushes progress and results to the attached view.
 * Attaching the view, a refresh and a new filter all lead to doGetContacts, which runs one request
 * with the stored aliasFilter and the onlyWithOrders flag fixed at construction. The request is
 * tracked in the base class's composite disposable.
 */
package com.telvevan.aplacash.clientes.ui.chat.contacts;

import com.telvevan.aplacash.clientes.data.ChatRepository;
import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChatContactsPresenter<V extends ChatContactsMvpView> extends BasePresenter<V>
        implements ChatContactsMvpPresenter<V> {

    private ChatRepository chatRepository = ChatRepository.getInstance();
    /**
     * Kept between calls, so a later refresh repeats the last filter entered.
     */
    private String aliasFilter = "";
    private boolean onlyWithOrders;
    /**
     * Subscription from the latest doGetContacts, kept so the next call can remove it.
     */
    private Disposable contactsDisposable;

    public ChatContactsPresenter(boolean onlyWithOrders) {
        this.onlyWithOrders = onlyWithOrders;
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
        doGetContacts();
    }

    /**
     * Each call cancels any earlier request still in flight before starting a new one.
     */
    private void doGetContacts() {
        if (contactsDisposable != null) {
            // remove also disposes it, so a slower earlier response cannot overwrite newer
            // results; its doFinally hides progress before the new request shows it again.
            getCompositeDisposable().remove(contactsDisposable);
        }
        getCompositeDisposable().add(
                contactsDisposable = chatRepository.getContacts(aliasFilter, onlyWithOrders)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                getMvpView().showProgress();
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // doFinally also runs when a request is disposed; this skips the
                                // view call once the whole composite has been disposed.
                                if (getCompositeDisposable().isDisposed()) return;
                                getMvpView().hideProgress();
                            }
                        })
                        .subscribe(new Consumer<BaseResponse<List<ChatContact>>>() {
                            @Override
                            public void accept(BaseResponse<List<ChatContact>> dataChats)
                                    throws Exception {
                                // A response that arrives but reports failure shows its message
                                // instead of replacing the list.
                                if (dataChats.isSuccessful()) {
                                    getMvpView().showContacts(dataChats.getData());
                                }
                                else {
                                    getMvpView().showToast(dataChats.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors keep the list already shown and only show the message.
                                getMvpView().showToast(throwable.getMessage());
                            }
                        })
        );
    }

    @Override
    public void onRefresh() {
        doGetContacts();
    }

    @Override
    public void filterChats(String aliasFilter) {
        // Stored before loading so this request and every later refresh use the new filter.
        this.aliasFilter = aliasFilter;
        doGetContacts();
    }
}
