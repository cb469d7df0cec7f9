/*
 * Feeds a RecyclerView with the members of a chat group. Each ChatContact is shown in a row holder
 * whose fields are filled by the generated binding: its avatar is loaded by Glide, and the row
 * shows its alias, its type and a menu button. Administrators show an admin label instead of the
 * type and get no menu. For other members, the menu offers delete, which is passed to the
 * OnGroupMemberClickListener given to the constructor. removeItem lets the caller drop a member
 * from the list by user id.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail;

import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

public class ChatGroupMembersAdapter extends BaseRecyclerAdapter<ChatContact, BaseRecyclerAdapter.BaseViewHolder<ChatContact>> {

    /**
     * May be null, in which case choosing delete in the menu does nothing.
     */
    private OnGroupMemberClickListener listener;

    public ChatGroupMembersAdapter(OnGroupMemberClickListener listener, OnEmptyStateListener onEmptyStateListener) {
        super(onEmptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<ChatContact> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_chat_group_member, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Matches on user id rather than object identity, so a different ChatContact instance for the
     * same user still works. Only the first match is removed, and if nothing matches the list is
     * left unchanged.
     */
    public void removeItem(ChatContact chatContact) {
        for (int i = 0; i < getItems().size(); i++) {
            if (chatContact.getUserId().equals(getItems().get(i).getUserId())) {
                removeItemInPosition(i);
                break;
            }
        }
    }

    public interface OnGroupMemberClickListener {

        void onMemberRemoveClick(ChatContact chatContact);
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

        public ViewHolderItem(View view) {
            super(view);
        }

        @Override
        public void bindViews(final ChatContact chatContact) {
            Glide.with(itemView.getContext())
                    .load(chatContact.getAvatarUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.avatar_placeholder))
                    .into(imageAvatar);
            labelAlias.setText(chatContact.getAlias());
            labelType.setText(chatContact.getUserType());
            // The check ignores case, so "Administrador" also counts. All three visibilities are
            // set in both branches because rows are recycled: a holder last bound to an admin
            // would otherwise keep its menu hidden for a regular member.
            if (chatContact.getUserType().equalsIgnoreCase("administrador")) {
                btnMenu.setVisibility(View.GONE);
                labelType.setVisibility(View.GONE);
                labelAdmin.setVisibility(View.VISIBLE);
            } else {
                btnMenu.setVisibility(View.VISIBLE);
                labelType.setVisibility(View.VISIBLE);
                labelAdmin.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so a click always refers to the contact
            // currently shown in this recycled row.
            btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    showContextMenu(v, chatContact);
                }
            });
        }

        private void showContextMenu(View _view, final ChatContact chatContact) {
            PopupMenu popupMenu = new PopupMenu(itemView.getContext(), _view);
            popupMenu.inflate(R.menu.menu_contextual_group_member);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    switch (item.getItemId()) {
                        case R.id.actionDelete:
                            if (listener != null) {
                                listener.onMemberRemoveClick(chatContact);
                            }
                            break;
                    }
                    // Returning true marks any menu item click as handled, including ids other
                    // than delete.
                    return true;
                }
            });
            popupMenu.show();
        }
    }
}
