/*
 * Turns a list of Chat objects into rows showing avatar, alias, date, last message and unread
 * badge. It forwards row taps, and the delete action from each row's menu, to an
 * OnChatClickListener. Item storage lives in BaseRecyclerAdapter, and getItemCount and removeItem
 * read and change that list. Each row is filled by ViewHolderItem.bindViews, which sets new click
 * listeners on every bind that capture that row's chat.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatlist;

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
import com.telvevan.aplacash.commons.data.model.Chat;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;
import com.vanniktech.emoji.EmojiTextView;

import org.apache.commons.text.StringEscapeUtils;

public class ChatsAdapter extends BaseRecyclerAdapter<Chat, BaseRecyclerAdapter.BaseViewHolder<Chat>> {

    /**
     * Receives row taps and delete requests; it is set once in the constructor.
     */
    private OnChatClickListener listener;

    public ChatsAdapter(OnChatClickListener listener, OnEmptyStateListener emptyListener) {
        super(emptyListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<Chat> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat, parent, false);
        return new ViewHolderItem(view);
    }

    class ViewHolderItem extends BaseViewHolder<Chat> implements View.OnClickListener {

        @BindView(R.id.imageAvatar)
        ImageView imageAvatar;
        @BindView(R.id.imageGroupIndicator)
        ImageView imageGroupIndicator;
        @BindView(R.id.labelAlias)
        TextView labelAlias;
        @BindView(R.id.labelDate)
        TextView labelDate;
        @BindView(R.id.labelLastMessage)
        EmojiTextView labelLastMessage;
        @BindView(R.id.viewNewMessagesBadge)
        View viewNewMessagesBadge;
        @BindView(R.id.labelNewMessagesCount)
        TextView labelNewMessagesCount;
        @BindView(R.id.btnMenu)
        View btnMenu;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final Chat chat) {
            // Hidden for a user chat and shown for a group chat; if both ids are set, the group
            // check runs second and wins.
            if (chat.getReceiverUserId() != null) {
                imageGroupIndicator.setVisibility(View.GONE);
            }
            if (chat.getReceiverGroupId() != null) {
                imageGroupIndicator.setVisibility(View.VISIBLE);
            }

            // Loading into the same ImageView replaces any earlier Glide request for it, so a
            // recycled row does not end up with another chat's avatar; the placeholder shows until
            // the image loads.
            Glide.with(itemView.getContext())
                    .load(chat.getAvatarUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.avatar_placeholder))
                    .into(imageAvatar);
            labelAlias.setText(chat.getAlias());
            labelDate.setText(chat.getDate());
            labelLastMessage.setText(StringEscapeUtils.unescapeJava(chat.getLastMessage()));

            // A count of zero hides the badge; any other count, such as 3, shows it with the text
            // "3".
            if (chat.getNewMessagesCount() == 0) {
                viewNewMessagesBadge.setVisibility(View.GONE);
            } else {
                viewNewMessagesBadge.setVisibility(View.VISIBLE);
                labelNewMessagesCount.setText(String.valueOf(chat.getNewMessagesCount()));
            }

            // A new listener is set on each bind so that it captures this row's chat, replacing
            // the one left from the chat the row showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChatClick(chat);
                    }
                }
            });

            btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is built fresh on every tap and anchored to the tapped button.
                    PopupMenu popup = new PopupMenu(itemView.getContext(), v);
                    popup.inflate(R.menu.menu_contextual_chat);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.actionDelete:
                                    listener.onChatDeleteClick(chat);
                                    break;
                            }
                            // Returns true for every item, so the click counts as handled even for
                            // ids other than actionDelete.
                            return true;
                        }
                    });
                    popup.show();
                }
            });
        }

        @Override
        public void onClick(View view) {

        }

    }

    @Override
    public int getItemCount() {
        // The size of the item list kept by the base class.
        return getItems().size();
    }

    /**
     * Removes only the first row whose id equals the given chat's id, and changes nothing if no id
     * matches; chat.getId() must not be null, or equals throws.
     */
    public void removeItem(Chat chat) {
        for (int i = 0; i < getItems().size(); i++) {
            if (chat.getId().equals(getItems().get(i).getId())) {
                removeItemInPosition(i);
                break;
            }
        }
    }

    /**
     * Implemented by ChatListFragment: onChatClick for a row tap and onChatDeleteClick for the
     * menu's delete item.
     */
    public interface OnChatClickListener {
        void onChatClick(Chat chat);

        void onChatDeleteClick(Chat chat);
    }

}
