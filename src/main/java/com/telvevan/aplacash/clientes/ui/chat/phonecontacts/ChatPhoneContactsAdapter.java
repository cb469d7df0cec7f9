/*
 * Turns a list of PhoneContact items into rows that show a name and a phone number, and sends taps
 * back through OnContactClickListener. Each row is in one of two modes, chosen by the contact's
 * invite flag. Invite mode shows an Invite button and ignores taps on the row. Normal mode hides
 * the button and reports a tap anywhere on the row. Item storage and the empty-state callbacks
 * come from BaseRecyclerAdapter.
 */
package com.telvevan.aplacash.clientes.ui.chat.phonecontacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class ChatPhoneContactsAdapter extends BaseRecyclerAdapter<PhoneContact, BaseRecyclerAdapter.BaseViewHolder<PhoneContact>> {

    private OnContactClickListener listener;

    /**
     * listener may be null; both click paths check it before calling it.
     */
    public ChatPhoneContactsAdapter(OnContactClickListener listener, OnEmptyStateListener onEmptyStateListener) {
        super(onEmptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<PhoneContact> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_phone_contact, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public int getItemCount() {
        // The count always mirrors the base adapter's item list, so replacing that list changes
        // how many rows are shown.
        return getItems().size();
    }

    class ViewHolderItem extends BaseViewHolder<PhoneContact> {

        @BindView(R.id.labelName)
        TextView labelName;

        @BindView(R.id.labelPhoneNumber)
        TextView labelPhoneNumber;

        @BindView(R.id.btnInvite)
        Button btnInvite;

        public ViewHolderItem(View view) {
            super(view);
        }

        @Override
        public void bindViews(final PhoneContact contact) {
            labelName.setText(contact.getName());
            labelPhoneNumber.setText(contact.getPhoneNumber());

            if (contact.isInviteEnabled()) {
                btnInvite.setVisibility(View.VISIBLE);
                // Rows are recycled, so a row listener left from a normal-mode contact bound here
                // earlier must be cleared, or tapping this invite-mode row would still report
                // onContactClick.
                itemView.setOnClickListener(null);
            } else {
                btnInvite.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) listener.onContactClick(contact);
                    }
                });
            }

            // This listener is set in both modes, but it only takes effect when the button is
            // visible, which is invite mode.
            btnInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onContactInviteClick(contact);
                }
            });
        }
    }

    public interface OnContactClickListener {
        void onContactClick(PhoneContact contact);

        void onContactInviteClick(PhoneContact contact);
    }
}
