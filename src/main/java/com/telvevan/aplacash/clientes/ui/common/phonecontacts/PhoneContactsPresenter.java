/*
 * Loads the device's phone contacts once a view attaches and lets that view filter them by name.
 * onAttach starts the load. The loaded list is shown, and it is also kept as an Observable over
 * the same list, which filterContacts runs again for each query. Both subscriptions are added to
 * the composite disposable from BasePresenter. The progress indicator shows when the load is
 * subscribed and hides when it ends.
 */
package com.telvevan.aplacash.clientes.ui.common.phonecontacts;

import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.ContactsUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

public class PhoneContactsPresenter<V extends PhoneContactsMvpView>
    extends BasePresenter<V>
    implements PhoneContactsMvpPresenter<V> {

  public static final String  TAG  = "PhoneContactsPresenter";

  /**
   * Stays null until the load succeeds; filterContacts uses that null to ignore queries that
   * arrive earlier.
   */
  private Observable<PhoneContact> contactObservable;

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);
    // The load asks getMvpView() for a context and progress callbacks at once, so it runs after
    // super.onAttach.
    doGetContactsList();
  }

  private void doGetContactsList() {
    getCompositeDisposable().add(
        ContactsUtils.getContactsList(getMvpView().getAppContext())
          .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
              getMvpView().showProgress();
            }
          })
          .doFinally(new Action() {
            @Override
            public void run() throws Exception {
              getMvpView().hideProgress();
            }
          })
          .subscribe(new Consumer<List<PhoneContact>>() {
            @Override
            public void accept(@NonNull List<PhoneContact> contacts) throws Exception {
              // Each later filterContacts call subscribes to this again and walks the full list,
              // not the previous filtered result.
              contactObservable = Observable.fromIterable(contacts);
              getMvpView().showContacts(contacts);
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
          }));
  }

  @Override
  public void filterContacts(final String query) {
    // Queries typed before the load finished, or after a failed load, are dropped and the shown
    // list stays as it is.
    if (contactObservable == null) {
      return;
    }

    getCompositeDisposable().add(
        contactObservable
          .filter(new Predicate<PhoneContact>() {
            @Override
            public boolean test(PhoneContact phoneContact) throws Exception {
              // Case-insensitive substring match on the name: query "an" keeps "Ana" and "Juan".
              // An empty query keeps every contact.
              return phoneContact.getName().toLowerCase().contains(query.toLowerCase()) || query.length() == 0;
            }
          })
          .toList()
          .subscribe(new Consumer<List<PhoneContact>>() {
            @Override
            public void accept(List<PhoneContact> phoneContacts) throws Exception {
              getMvpView().showContacts(phoneContacts);
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
          }));
  }
}
