/*
 * Loads promotions when a view attaches, either all of them or, when a store user id was given,
 * only that store's. It keeps the loaded list so later search queries are filtered locally without
 * another request. Each request shows progress while it runs. On success, on a server-side failure
 * and on an error alike, the view always ends up with a list, possibly empty, so its empty state
 * can appear. The same store user id later decides whether a tapped promotion is opened or handed
 * back to the caller.
 */
package com.telvevan.aplacash.clientes.ui.promotions;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.PromotionRepository;
import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.clientes.data.remote.response.PromotionsResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class PromotionsPresenter<V extends PromotionsMvpView> extends BasePresenter<V> implements PromotionsMvpPresenter<V> {

    private PromotionRepository promotionRepository;
    /**
     * Set only after a successful load; until then it stays null and filterPromotions does
     * nothing.
     */
    private Observable<Promotion> promotionsObservable;

    /**
     * Null means browse mode; a value means pick mode for that store.
     */
    private Integer storeUserId;

    public PromotionsPresenter(Integer storeUserId) {
        promotionRepository = PromotionRepository.getInstance();
        this.storeUserId = storeUserId;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // The store id chooses the request here and, in onPromotionClick, what a tap does.
        if (storeUserId != null) {
            doGetPromotionsForStore();
        } else {
            doGetPromotions();
        }
    }

    private void doGetPromotions() {
        // The subscription is added to the composite disposable from BasePresenter rather than
        // being kept in a field here.
        getCompositeDisposable().add(
                promotionRepository.getPromotions()
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Runs when the subscription starts, before any response arrives.
                                getMvpView().showProgress();
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // doFinally runs after success, after error and after disposal, so
                                // the progress shown in doOnSubscribe is hidden on every path.
                                getMvpView().hideProgress();
                            }
                        })
                        .subscribe(new Consumer<PromotionsResponse>() {
                            @Override
                            public void accept(PromotionsResponse response) throws Exception {
                                handlePromotionsResponse(response);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Every error of the request ends here; the throwable itself is
                                // not inspected.
                                onGetPromotionsError();
                            }
                        })
        );
    }

    private void doGetPromotionsForStore() {
        // This is the same flow as doGetPromotions, except that it asks the repository only for
        // one store's promotions.
        getCompositeDisposable().add(
                promotionRepository.getPromotionsForStore(storeUserId)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                getMvpView().showProgress();
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                getMvpView().hideProgress();
                            }
                        })
                        .subscribe(new Consumer<PromotionsResponse>() {
                            @Override
                            public void accept(PromotionsResponse response) throws Exception {
                                handlePromotionsResponse(response);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onGetPromotionsError();
                            }
                        })
        );
    }

    private void handlePromotionsResponse(PromotionsResponse response) {
        if (response.isSuccessful()) {
            // fromIterable walks the list again on each subscription, so every filter call starts
            // from the full loaded list, not from the previous result.
            promotionsObservable = Observable.fromIterable(response.getPromotions());
            getMvpView().showPromotions(response.getPromotions());
        } else {
            // An unsuccessful response shows the server's message, then an empty list so the view
            // reaches its empty state; promotionsObservable keeps its earlier value.
            getMvpView().showToast(response.getMessage());
            getMvpView().showPromotions(new ArrayList<Promotion>());
        }
    }

    private void onGetPromotionsError() {
        // The list is emptied here as well, so a failed load ends in the empty view.
        getMvpView().showToast(R.string.promotions_get_promotions_error);
        getMvpView().showPromotions(new ArrayList<Promotion>());
    }

    private void mockPromotions() {
        List<Promotion> items = new ArrayList<>();
        Promotion item1 = new Promotion();
        item1.setStoreName("Beltran");
        item1.setPromotion("10% de descuento");
        items.add(item1);

        Promotion item2 = new Promotion();
        item2.setStoreName("Prado");
        item2.setPromotion("20% de descuento");
        items.add(item2);

        Promotion item3 = new Promotion();
        item3.setStoreName("Carnicería El Yayo");
        item3.setPromotion("15% de descuento");
        items.add(item3);

        promotionsObservable = Observable.fromIterable(items);
        getMvpView().showPromotions(items);
    }

    @Override
    public void filterPromotions(final String query) {
        // Typing before the first successful load, or when every load has failed, has no effect.
        if (promotionsObservable == null) return;

        getCompositeDisposable().add(
                promotionsObservable
                        .filter(new Predicate<Promotion>() {
                            @Override
                            public boolean test(Promotion promotion) throws Exception {
                                // This is a case-insensitive substring match on the store name or
                                // the promotion text. For example, the query "BAK" becomes "bak"
                                // and keeps a promotion whose store is "Bakery". An empty query
                                // matches every item, and contains of an empty string would be
                                // true anyway.
                                return promotion.getStoreName().toLowerCase().contains(query.toLowerCase())
                                        || promotion.getPromotion().toLowerCase().contains(query.toLowerCase())
                                        || query.length() == 0;
                            }
                        })
                        .toList()
                        .subscribe(new Consumer<List<Promotion>>() {
                            @Override
                            public void accept(List<Promotion> promotions) throws Exception {
                                // fromIterable emits and completes at once, so toList delivers the
                                // whole filtered list in one call and the view's list is replaced,
                                // not extended.
                                getMvpView().showPromotions(promotions);
                            }
                        }, new Consumer<Throwable>() {
                            // An exception thrown inside the predicate, for example from a null
                            // store name, ends this stream and is dropped here, so the shown list
                            // stays as it was.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Ignored exception
                            }
                        })
        );
    }

    @Override
    public void onPromotionClick(Promotion promotion) {
        // In pick mode the promotion is returned to the caller; in browse mode its detail screen
        // opens.
        if (storeUserId != null) {
            getMvpView().returnPromotionAsResult(promotion);
        } else {
            getMvpView().goToPromotionDetail(promotion);
        }
    }
}
