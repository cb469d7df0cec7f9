/*
 * Callbacks the group presenter drives: show a loaded list, turn load progress on and off, and
 * drop a group once its deletion is confirmed.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups;

import com.telvevan.aplacash.commons.data.model.ChatGroup;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface GroupsMvpView extends BaseMvpView {
  void showGroups(List<ChatGroup> groups);

  void showProgress();

  void hideProgress();

  void onGroupDeleted(ChatGroup group);
}
