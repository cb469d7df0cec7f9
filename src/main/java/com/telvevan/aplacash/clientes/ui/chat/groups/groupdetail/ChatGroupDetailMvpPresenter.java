package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail;

import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

/**
 * Presenter contract of the group detail screen: reload the members, rename the group, and add or
 * remove a member.
 */
public interface ChatGroupDetailMvpPresenter<V extends ChatGroupDetailMvpView> extends BaseMvpPresenter<V> {

    void onRefresh();

    /**
     * Expects an already trimmed, non-null name.
     */
    void onChangeGroupName(String groupName);

    void onAddMember(ChatContact member);

    void onRemoveMember(ChatContact member);
}
