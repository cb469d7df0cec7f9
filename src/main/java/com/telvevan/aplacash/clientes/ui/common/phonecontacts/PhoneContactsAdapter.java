/*
 * Adapts PhoneContact items to list rows showing name and phone number, and reports a tapped row's
 * contact to an OnContactClickListener. Item storage and empty-state reporting come from
 * BaseRecyclerAdapter, which receives the empty-state listener; this class only inflates rows and
 * binds them.
 */
package com.telvevan.aplacash.clientes.ui.common.phonecontacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class PhoneContactsAdapter extends BaseRecyclerAdapter<PhoneContact,
		BaseRecyclerAdapter.BaseViewHolder<PhoneContact>> {

	private OnContactClickListener listener;

	public PhoneContactsAdapter(OnContactClickListener listener,
			OnEmptyStateListener emptyListener) {
		super(emptyListener);
		this.listener = listener;
	}

	@Override
	public BaseViewHolder<PhoneContact> onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_phone_contact, parent, false);
		return new ViewHolderItem(itemView);
	}

	@Override
	public int getItemCount() {
		// Counts whatever list getItems returns, so that list must be non-null.
		return getItems().size();
	}

	public interface OnContactClickListener {
		/**
		 * Callback invoked when a phone contact item is clicked
		 *
		 * @param phoneContact the clicked contact
		 */
		void onContactClick(PhoneContact phoneContact);
	}

	class ViewHolderItem extends BaseViewHolder<PhoneContact> {

		@BindView(R.id.labelName)
		TextView labelName;
		@BindView(R.id.labelPhoneNumber)
		TextView labelPhoneNumber;

		public ViewHolderItem(View itemView) {
			super(itemView);
		}

		@Override
		public void bindViews(final PhoneContact contact) {
			labelName.setText(contact.getName());
			labelPhoneNumber.setText(contact.getPhoneNumber());
			// The listener is reset on each bind and captures this contact, so a recycled row
			// always reports the contact it currently shows; a null listener makes taps do
			// nothing.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onContactClick(contact);
					}
				}
			});
		}
	}
}
