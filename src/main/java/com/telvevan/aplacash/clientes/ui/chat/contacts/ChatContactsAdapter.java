/*
 * Turns a list of ChatContact items into clickable rows for a RecyclerView. The item list and the
 * empty-state callbacks live in BaseRecyclerAdapter; this class only inflates
 * list_item_chat_contact rows, fills them in ViewHolderItem.bindViews, and forwards a row tap to
 * the OnContactClickListener given at construction.
 */
package com.telvevan.aplacash.clientes.ui.chat.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class ChatContactsAdapter
        extends BaseRecyclerAdapter<ChatContact, BaseRecyclerAdapter.BaseViewHolder<ChatContact>> {

    /**
     * May be null; taps are then ignored by the check in onClick.
     */
    private OnContactClickListener listener;

    public ChatContactsAdapter(OnContactClickListener listener,
                               OnEmptyStateListener emptyStateListener) {
        super(emptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<ChatContact> onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_contact, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    class ViewHolderItem extends BaseViewHolder<ChatContact> {

        @BindView(R.id.imageAvatar)
        ImageView imageAvatar;
        @BindView(R.id.labelAlias)
        TextView labelAlias;
        @BindView(R.id.labelType)
        TextView labelType;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final ChatContact chatContact) {
            // Glide loads the avatar URL asynchronously into imageAvatar and shows
            // avatar_placeholder until the image is ready.
            Glide.with(itemView.getContext())
                    .load(chatContact.getAvatarUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.avatar_placeholder))
                    .into(imageAvatar);
            labelAlias.setText(chatContact.getAlias());
            labelType.setText(chatContact.getUserType());
            // The click listener is replaced on each bind, so a recycled row reports the contact
            // it currently shows, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onContactClick(chatContact);
                }
            });
        }
    }

    /**
     * Implemented by the host to react to a tapped contact; the fragment in this package opens the
     * chat for it.
     */
    public interface OnContactClickListener {
        void onContactClick(ChatContact contact);
    }
}
