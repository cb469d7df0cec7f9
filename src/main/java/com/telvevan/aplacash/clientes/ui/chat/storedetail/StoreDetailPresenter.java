/*
 * Loads one store profile for the given user id when a view attaches and routes the result to that
 * view. Successful responses go to showStoreInfo and unsuccessful ones pass on the server's
 * message. Request failures and a null id send fixed error strings.
 */
package com.telvevan.aplacash.clientes.ui.chat.storedetail;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ChatRepository;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.commons.data.remote.response.ChatStoreProfileResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

public class StoreDetailPresenter<V extends StoreDetailMvpView> extends BasePresenter<V> implements StoreDetailMvpPresenter<V> {

    private Integer userId;
    private Store store;

    private ChatRepository chatRepository;

    public StoreDetailPresenter(Integer userId) {
        this.userId = userId;
        this.chatRepository = ChatRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // A null id is reported at once, without touching the repository.
        if (userId != null) {
            findStore();
        } else {
            getMvpView().onFindStoreError(R.string.store_detail_find_store_error_no_id);
        }
    }

    private void findStore() {
        // Loading shows on subscribe and hides in doFinally, which runs on success, error or
        // disposal. The subscription is kept in the presenter's composite disposable.
        getCompositeDisposable().add(chatRepository.getChatStoreProfile(userId)
                .doOnSubscribe(disposable -> getMvpView().showLoading(R.string.stores_pay_find_store_loading))
                .doFinally(() -> getMvpView().hideLoading())
                .subscribe(this::handleStoreProfileResponse, throwable -> getMvpView().onFindStoreError(R.string.send_money_find_person_error))
        );
    }

    private void handleStoreProfileResponse(ChatStoreProfileResponse chatStoreProfileResponse) {
        if (chatStoreProfileResponse.isSuccessful()) {
            getMvpView().showStoreInfo(chatStoreProfileResponse);
        } else {
            getMvpView().onFindStoreError(chatStoreProfileResponse.getMessage());
        }
    }
}
