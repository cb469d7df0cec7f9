/*
 * View contract for the group info screen, which only receives the member list.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail.groupinfo;

import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface ChatGroupInfoMvpView extends BaseMvpView {
    void showMembers(List<ChatContact> members);
}
