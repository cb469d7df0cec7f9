/*
 * Presenter contract for the group list: reload the groups on request, and delete one given group.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups;

import com.telvevan.aplacash.commons.data.model.ChatGroup;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface GroupsMvpPresenter<V extends GroupsMvpView> extends BaseMvpPresenter<V> {
  void onRefresh();

  void onDeleteGroup(ChatGroup group);
}
