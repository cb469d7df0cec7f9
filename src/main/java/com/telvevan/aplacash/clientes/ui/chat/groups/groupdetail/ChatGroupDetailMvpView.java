package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail;

import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

/**
 * View contract of the group detail screen; the on* callbacks come only after the server
 * confirmed the change.
 */
public interface ChatGroupDetailMvpView extends BaseMvpView {

    void showProgress();

    void hideProgress();

    /**
     * Receives the whole member list, the current user first; an empty list means none or a failed
     * load.
     */
    void showMembers(List<ChatContact> members);

    void onGroupNameChanged(String groupName);

    void onMemberAdded();

    void onMemberRemoved(ChatContact member);
}
