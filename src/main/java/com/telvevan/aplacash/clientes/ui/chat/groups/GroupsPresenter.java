/*
 * Loads and deletes chat groups through the shared ChatRepository and reports the results to the
 * attached view. onAttach starts a load at once and onRefresh repeats it. Each load shows progress
 * on subscribe, hides it at the end, and passes the list, or an empty list on error, to
 * showGroups. onDeleteGroup wraps the repository delete in a loading indicator and either reports
 * success to the view or shows an error message. Every subscription is added to the base composite
 * disposable.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ChatRepository;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.commons.data.model.ChatGroup;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GroupsPresenter<V extends GroupsMvpView> extends BasePresenter<V>
    implements GroupsMvpPresenter<V> {

  private static final String TAG = "GroupsPresenter";

  private ChatRepository chatRepository;

  public GroupsPresenter() {
    this.chatRepository = ChatRepository.getInstance();
  }

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);
    // The load begins as soon as a view is attached, so the view must be ready for showProgress at
    // that point.
    doGetGroups();
  }

  private void doGetGroups() {
    Disposable disposable = chatRepository.getGroups()
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
            getMvpView().showProgress();
          }
        })
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            // doFinally also runs when the subscription is disposed, so this guard skips the view
            // call once the composite disposable has been disposed.
            if (getCompositeDisposable().isDisposed()) {
              return;
            }
            getMvpView().hideProgress();
          }
        })
        .subscribe(new Consumer<List<ChatGroup>>() {
          @Override
          public void accept(List<ChatGroup> groups) throws Exception {
            getMvpView().showGroups(groups);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // An error is shown as an empty list rather than a message, which clears any groups
            // shown before.
            getMvpView().showGroups(new ArrayList<ChatGroup>());
          }
        });
    getCompositeDisposable().add(disposable);
  }

  private void mockGroups() {
    List<ChatGroup> groups = new ArrayList<>();

    ChatGroup group1 = new ChatGroup();
    group1.setName("Mi grupo especial");
    group1.setCreationDate("2017-01-01 14:23:45");
    groups.add(group1);

    ChatGroup group2 = new ChatGroup();
    group2.setName("Gente");
    group2.setCreationDate("2017-09-03 14:23:45");
    groups.add(group2);

    getMvpView().showGroups(groups);
  }

  //region GroupsMvpPresenter methods

  @Override
  public void onRefresh() {
    doGetGroups();
  }

  @Override
  public void onDeleteGroup(final ChatGroup group) {
    deleteGroup(group);
  }

  private void deleteGroup(final ChatGroup group) {
    Disposable disposable = chatRepository.deleteGroup(group.getId())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
            // Deletion uses the base view's generic loading indicator, passing null, rather than
            // the swipe spinner used for loads.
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
          public void accept(BasicResponse response) throws Exception {
            handleDeleteGroupResponse(response, group);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            getMvpView().showToast(R.string.chat_group_delete_error);
          }
        });
    getCompositeDisposable().add(disposable);
  }

  private void handleDeleteGroupResponse(BasicResponse response, ChatGroup group) {
    // A reply that arrives but reports failure shows the server's own message; a transport error
    // shows the fixed string resource instead.
    if (response.isSuccessful()) {
      getMvpView().onGroupDeleted(group);
    } else {
      getMvpView().showToast(response.getMessage());
    }
  }

  //endregion
}
