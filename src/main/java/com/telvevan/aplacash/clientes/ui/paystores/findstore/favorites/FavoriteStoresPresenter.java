/*
 * Loads the user's favorite stores by overriding the base presenter's fetch step. The repository
 * stream shows progress when subscribed and hides it when it ends. It then sends either the store
 * list or the server's message to the view. The subscription goes into the shared composite
 * disposable, so disposing that container cancels the request and its callbacks.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore.favorites;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.ui.paystores.findstore.BaseStoresListPresenter;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FavoriteStoresPresenter<V extends FavoriteStoresMvpView>
        extends BaseStoresListPresenter<V>
        implements FavoriteStoresMvpPresenter<V> {

    @Override
    protected void doGetStores() {
        getCompositeDisposable().add(storeRepository.getFavoriteStores()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally also runs when the stream is disposed, not just on completion
                        // or error. Once the composite has been disposed the view may be gone, so
                        // progress is left untouched.
                        if (getCompositeDisposable().isDisposed()) return;
                        getMvpView().hideProgress();
                    }
                })
                .subscribe(new Consumer<BaseResponse<List<Store>>>() {
                    @Override
                    public void accept(BaseResponse<List<Store>> response) throws Exception {
                        // A successful response shows its data. A failed one only shows the server
                        // message and does not call showStores, so the list is not replaced.
                        if (response.isSuccessful()) {
                            getMvpView().showStores(response.getData());
                        } else {
                            getMvpView().showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A transport or parsing failure shows a fixed error message and then an
                        // empty list, so the screen ends up with zero stores instead of waiting
                        // for data.
                        getMvpView().showToast(R.string.stores_favorites_error);
                        getMvpView().showStores(new ArrayList<Store>());
                    }
                })
        );
    }
}
