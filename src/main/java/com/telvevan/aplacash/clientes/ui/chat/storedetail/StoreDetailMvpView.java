/*
 * Callbacks the presenter uses to show a profile or report a failure, either as a resource id or
 * as a ready message.
 */
package com.telvevan.aplacash.clientes.ui.chat.storedetail;

import android.support.annotation.StringRes;

import com.telvevan.aplacash.commons.data.remote.response.ChatStoreProfileResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface StoreDetailMvpView extends BaseMvpView {

    void showStoreInfo(ChatStoreProfileResponse chatStoreProfileResponse);

    void onFindStoreError(@StringRes int messageId);

    void onFindStoreError(String message);
}
