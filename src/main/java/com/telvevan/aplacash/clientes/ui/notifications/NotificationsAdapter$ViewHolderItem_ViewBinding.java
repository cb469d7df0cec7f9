/*
 * Binds the three view fields of a notification row holder to views found under the given row
 * view, and clears them on unbind.
 */
package com.telvevan.aplacash.clientes.ui.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class NotificationsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
    private NotificationsAdapter.ViewHolderItem target;

    @UiThread
    public NotificationsAdapter$ViewHolderItem_ViewBinding(NotificationsAdapter.ViewHolderItem target,
            View source) {
        this.target = target;

        // Each lookup throws when its id is absent from the row layout, so the layout must keep
        // all three ids.
        target.labelDescription = Utils.findRequiredViewAsType(source, R.id.labelDescription, "field 'labelDescription'", TextView.class);
        target.unreadNotificationDot = Utils.findRequiredView(source, R.id.unreadNotificationDot, "field 'unreadNotificationDot'");
        target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsAdapter.ViewHolderItem target = this.target;
        // Unbinding twice throws because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelDescription = null;
        target.unreadNotificationDot = null;
        target.background = null;
    }
}
