/*
 * Loads stores matching a keyword filter and pushes them to the view. Attaching runs doGetStores
 * with an empty filter; findStores stores a new filter and runs it again. Each run replaces the
 * previous subscription in the base composite, shows progress on subscribe and hides it when the
 * request ends. Results, server messages and failures all go to the view.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore.all;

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

public class StoresPresenter<V extends StoresMvpView> extends BaseStoresListPresenter<V>
        implements StoresMvpPresenter<V> {

    /**
     * Starts empty, so the fetch triggered by onAttach queries with "" until findStores supplies
     * keywords.
     */
    private String filter = "";

    private Disposable storesDisposable;

    @Override
    protected void doGetStores() {
        // Each call cancels the previous search, so only the response for the latest keywords
        // is shown.
        if (storesDisposable != null) getCompositeDisposable().remove(storesDisposable);
        // Removing the old subscription disposes it, so its doFinally hides progress before this
        // one's doOnSubscribe shows it again.
        storesDisposable = storeRepository.getStores(filter)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally also runs when the whole composite is disposed; in that case
                        // the view is not touched.
                        if (getCompositeDisposable().isDisposed()) return;

                        getMvpView().hideProgress();
                    }
                })
                .subscribe(new Consumer<BaseResponse<List<Store>>>() {
                    @Override
                    public void accept(BaseResponse<List<Store>> response) throws Exception {

                        // A response that arrives but is not successful shows its message, and the
                        // list on screen is left as it was.
                        if (response.isSuccessful()) {
                            getMvpView().showStores(response.getData());
                        } else {
                            getMvpView().showToast(response.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // After a failed request the list is emptied, so the empty view appears
                        // instead of results from an earlier search.
                        getMvpView().showToast(R.string.stores_error);
                        getMvpView().showStores(new ArrayList<Store>());
                    }
                });
        // Being in the composite lets the base presenter cancel this request along with its other
        // subscriptions.
        getCompositeDisposable().add(storesDisposable);
    }

    @Override
    public void findStores(String filter) {
        // The filter is saved before fetching, because doGetStores reads the field rather than a
        // parameter.
        this.filter = filter;
        doGetStores();
    }
}
