/*
 * Fills PhoneContactsActivity's view fields from a view tree and routes clicks on the clear-search
 * button to onClearSearchClick; unbind undoes both. Each required lookup throws if the id is
 * absent or has the wrong type, and the one-argument constructor searches the activity's decor
 * view.
 */
package com.telvevan.aplacash.clientes.ui.common.phonecontacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class PhoneContactsActivity_ViewBinding implements Unbinder {
	private PhoneContactsActivity target;

	/**
	 * Kept after binding so unbind can detach the click listener even though the activity's own
	 * field has been nulled.
	 */
	private View btnClearSearchView;

	@UiThread
	public PhoneContactsActivity_ViewBinding(PhoneContactsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PhoneContactsActivity_ViewBinding(final PhoneContactsActivity target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.listPhoneContacts = Utils.findRequiredViewAsType(source, R.id.listPhoneContacts,
				"field 'listPhoneContacts'", RecyclerView.class);
		target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'",
				ProgressBar.class);
		target.inputSearch = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'inputSearch'",
				AppCompatEditText.class);
		view = Utils.findRequiredView(source, R.id.btnClearSearch, "field 'btnClearSearch' and method 'onClearSearchClick'");
		target.btnClearSearch = view;
		btnClearSearchView = view;
		// ButterKnife's debouncing listener suppresses rapid repeated clicks before calling into
		// the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClearSearchClick();
			}
		});
		target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'");
	}

	@Override
	@CallSuper
	public void unbind() {
		PhoneContactsActivity target = this.target;
		// Guards against a second unbind, which would otherwise hit a null target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.listPhoneContacts = null;
		target.emptyView = null;
		target.progressBar = null;
		target.inputSearch = null;
		target.btnClearSearch = null;
		target.layoutSearch = null;

		// Removing the listener drops its reference to the activity, held through the final
		// target.
		btnClearSearchView.setOnClickListener(null);
		btnClearSearchView = null;
	}
}
