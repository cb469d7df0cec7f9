/*
 * Shows phone contacts as rows with a name, a number and an add button that appears only for
 * invite-enabled contacts. Taps go to an OnContactClickListener: a row tap asks for the contact to
 * be checked, and the add button hands over the ChatContact attached after that check. Row click
 * handling and button visibility are set again on each bind, because holders are reused across
 * contacts.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.addmember.phonecontacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class PickGroupMemberPhoneContactsAdapter
        extends BaseRecyclerAdapter<PhoneContact, BaseRecyclerAdapter.BaseViewHolder<PhoneContact>> {

    private OnContactClickListener listener;

    /**
     * onContactClick starts a check for a contact. onContactAddClick receives the ChatContact that
     * a successful check attached.
     */
    public interface OnContactClickListener {
        void onContactClick(PhoneContact contact);

        void onContactAddClick(ChatContact contact);
    }

    public PickGroupMemberPhoneContactsAdapter(OnContactClickListener listener,
                                               OnEmptyStateListener emptyStateListener) {
        super(emptyStateListener);
        this.listener = listener;
    }

    /**
     * Every row uses one layout and one holder type, whatever viewType is.
     */
    @Override
    public BaseViewHolder<PhoneContact> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_chat_contact_group_member, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Its three fields are filled by the matching binding class through the BindView ids.
     */
    class ViewHolderItem extends BaseViewHolder<PhoneContact> {

        @BindView(R.id.labelName)
        TextView labelName;

        @BindView(R.id.labelPhoneNumber)
        TextView labelPhoneNumber;

        @BindView(R.id.btnAdd)
        Button btnAdd;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final PhoneContact contact) {
            labelName.setText(contact.getName());
            labelPhoneNumber.setText(contact.getPhoneNumber());

            // GONE rather than INVISIBLE, so the row takes no space for the button until the
            // contact has been verified.
            if (contact.isInviteEnabled()) {
                btnAdd.setVisibility(View.VISIBLE);
            } else {
                btnAdd.setVisibility(View.GONE);
            }

            // Set on every bind, so a reused holder never keeps the previous contact's listener.
            // The line after the existing comment below then turns row clicks off once the contact
            // is invite-enabled.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onContactClick(contact);
                }
            });
            // After the listener, which makes the row clickable again.
            itemView.setClickable(!contact.isInviteEnabled());

            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getChatContact is expected to be set here, since the button is only visible
                    // after a check has attached a ChatContact.
                    if (listener != null) listener.onContactAddClick(contact.getChatContact());
                }
            });
        }
    }
}
