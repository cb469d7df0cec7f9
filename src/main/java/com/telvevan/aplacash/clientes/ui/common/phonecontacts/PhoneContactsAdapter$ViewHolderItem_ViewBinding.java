/*
 * Fills a contact row holder's name and phone number labels from its item view and clears them on
 * unbind. Each lookup throws if the id is missing or is not a TextView.
 */
package com.telvevan.aplacash.clientes.ui.common.phonecontacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class PhoneContactsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
	private PhoneContactsAdapter.ViewHolderItem target;

	@UiThread
	public PhoneContactsAdapter$ViewHolderItem_ViewBinding(PhoneContactsAdapter.ViewHolderItem target, View view) {
		this.target = target;

		target.labelName = Utils.findRequiredViewAsType(view, R.id.labelName, "field 'labelName'", TextView.class);
		target.labelPhoneNumber = Utils.findRequiredViewAsType(view, R.id.labelPhoneNumber,
				"field 'labelPhoneNumber'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PhoneContactsAdapter.ViewHolderItem target = this.target;
		// A second unbind throws because target was nulled by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.labelName = null;
		target.labelPhoneNumber = null;
	}
}
