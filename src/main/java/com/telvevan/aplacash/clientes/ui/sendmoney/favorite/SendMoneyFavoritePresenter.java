/*
 * Loads the user's favorite recipients as soon as a view attaches, and deletes one on request,
 * reporting each result back through the attached view. Both operations run repository streams
 * that are registered in the base presenter's composite disposable. Each shows a progress or
 * loading indicator on subscribe and hides it when the stream ends. A failed load shows a toast
 * with the error's own message. A failed delete shows a fixed string resource, and a delete the
 * server rejects shows the server's message.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.favorite;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.MoneyRepository;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.ui.sendmoney.SendMoneyPresenter;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import android.util.Log;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SendMoneyFavoritePresenter<V extends SendMoneyFavoriteMvpView>
    extends BasePresenter<V>
    implements SendMoneyFavoriteMvpPresenter<V> {

  /**
   * App debugging tag
   */
  public static final String TAG = SendMoneyPresenter.class.getSimpleName();

  /**
   * Taken once from MoneyRepository.getInstance() in the constructor and used by both the load and
   * the delete.
   */
  private MoneyRepository moneyRepository;

  public SendMoneyFavoritePresenter() {
    moneyRepository = MoneyRepository.getInstance();
  }

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);

    // Runs after super.onAttach so the base presenter has received the view before the stream
    // callbacks call getMvpView().
    doGetFavoritePeople();
  }

  private void doGetFavoritePeople() {
    getCompositeDisposable().add(moneyRepository.getFavoritePeople()
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(@NonNull Disposable disposable) throws Exception {
            getMvpView().showProgress();
          }
        })
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            // doFinally also runs when the subscription is disposed, so this skips touching the
            // view once the composite disposable has been disposed.
            if (getCompositeDisposable().isDisposed()) return;

            getMvpView().hideProgress();
          }
        })
        .subscribe(new Consumer<List<Person>>() {
          @Override
          public void accept(@NonNull List<Person> people) throws Exception {
            getMvpView().showFavoritePeople(people);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            Log.e(TAG, "Error loading favorite people", throwable);
            // A throwable's message can be null; in that case the error is only logged and no
            // toast appears.
            String message = throwable.getMessage();
            if (message != null) {
              getMvpView().showToast(message);
            }
          }
        }));
  }

  @Override
  public void onDeleteFavoritePerson(Person person) {
    deleteFavoritePerson(person);
  }

  /**
   * person is final because the success callback passes this same object on to
   * handleDeleteFavoritePersonResponse.
   */
  private void deleteFavoritePerson(final Person person) {
    getCompositeDisposable().add(moneyRepository.deleteFavoritePerson(person.getPersonId())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
            getMvpView().showLoading(null);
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
            handleDeleteFavoritePersonResponse(basicResponse, person);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            getMvpView().showToast(R.string.send_money_delete_favorite_person_error);
          }
        }));
  }

  /**
   * A response that arrives but reports failure is handled apart from a transport error. The view
   * gets onFavoritePersonDeleted with the Person that was passed in, or a toast with the
   * response's own message.
   */
  private void handleDeleteFavoritePersonResponse(BasicResponse basicResponse, Person person) {
    if (basicResponse.isSuccessful()) {
      getMvpView().onFavoritePersonDeleted(person);
    } else {
      getMvpView().showToast(basicResponse.getMessage());
    }
  }
}
