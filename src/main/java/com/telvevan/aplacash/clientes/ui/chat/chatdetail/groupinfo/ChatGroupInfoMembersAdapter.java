/*
 * Turns a list of chat contacts into member rows, each showing the avatar, alias, user type and an
 * admin label. The item list and its changes live in BaseRecyclerAdapter, and this class only
 * inflates rows, counts items and finds a contact to remove. Each row's menu button is hidden, so
 * the rows cannot be acted on.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail.groupinfo;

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

public class ChatGroupInfoMembersAdapter extends BaseRecyclerAdapter<ChatContact, BaseRecyclerAdapter.BaseViewHolder<ChatContact>> {

    /**
     * The listener is handed to the base adapter, which uses it for the empty and non-empty
     * callbacks.
     */
    public ChatGroupInfoMembersAdapter(OnEmptyStateListener listener) {
        super(listener);
    }

    @Override
    public BaseViewHolder<ChatContact> onCreateViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_group_member, parent, false);
        return new ViewHolderItem(v);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the base class's item list.
        return getItems().size();
    }

    /**
     * Matches on user id rather than object identity, so a fresh ChatContact with the same id
     * still removes the entry in the list.
     */
    public void removeItem(ChatContact contact) {
        for(int i = 0; i < getItems().size(); i++) {
            if (contact.getUserId().equals(getItems().get(i).getUserId())) {
                removeItemInPosition(i);
                // Stops at the first match, so if a user id appears twice only its earliest entry
                // is removed.
                break;
            }
        }
    }

    class ViewHolderItem extends BaseViewHolder<ChatContact> {

        @BindView(R.id.imageAvatar)
        ImageView imageAvatar;

        @BindView(R.id.labelAlias)
        TextView labelAlias;

        @BindView(R.id.labelType)
        TextView labelType;

        @BindView(R.id.labelAdmin)
        TextView labelAdmin;

        @BindView(R.id.btnMenu)
        View btnMenu;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final ChatContact data) {
            // Glide shows the placeholder while the avatar loads.
            Glide.with(itemView.getContext()).load(data.getAvatarUrl()).apply(new RequestOptions().placeholder(R.drawable.avatar_placeholder)).into(imageAvatar);

            labelAlias.setText(data.getAlias());
            labelType.setText(data.getUserType());

            // Both branches set visibility, because a recycled holder may still show the admin
            // label left over from an earlier contact.
            if (data.isGroupAdmin()) {
                labelAdmin.setVisibility(View.VISIBLE);
            } else {
                labelAdmin.setVisibility(View.GONE);
            }

            btnMenu.setVisibility(View.GONE);
        }
    }
}
