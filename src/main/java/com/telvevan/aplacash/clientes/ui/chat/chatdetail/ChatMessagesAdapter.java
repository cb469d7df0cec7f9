/*
 * Shows chat messages in a RecyclerView, choosing an incoming or outgoing row layout for each
 * message from its sender flag. Both layouts are served by ViewHolderItem, which shows or hides
 * the author alias and fills in the date and the unescaped body. The item list and empty-state
 * handling come from BaseRecyclerAdapter.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.data.model.Message;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;
import com.vanniktech.emoji.EmojiTextView;

import org.apache.commons.text.StringEscapeUtils;

public class ChatMessagesAdapter extends BaseRecyclerAdapter<Message, BaseRecyclerAdapter.BaseViewHolder<Message>> {

    private OnMessageClickListener listener;
    /**
     * View type for messages from others; outgoing messages use 2, and getItemViewType returns
     * only these two values.
     */
    public static final int ITEM_MESSAGE_IN = 0;
    public static final int ITEM_MESSAGE_OUT= 2;

    public ChatMessagesAdapter(OnMessageClickListener listener, OnEmptyStateListener emptyStateListener) {
        super(emptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<Message> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        BaseViewHolder holder = null;
        // The view type selects only the layout; both layouts get the same holder class, so they
        // must share the ids it binds.
        switch (viewType) {
            case ITEM_MESSAGE_IN:
                view = inflater.inflate(R.layout.chat_list_item_message_in, parent, false);
                break;
                case ITEM_MESSAGE_OUT:
                    view = inflater.inflate(R.layout.chat_list_item_message_out, parent, false);
                    break;
        }
        holder = new ViewHolderItem(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Message message = getItems().get(position);
        if (message.isSender()) {
            return ITEM_MESSAGE_OUT;
        } else {
            return ITEM_MESSAGE_IN;
        }
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    class ViewHolderItem extends BaseViewHolder<Message> {

        @BindView(R.id.labelAlias)
        TextView labelAlias;
        @BindView(R.id.labelDate)
        TextView labelDate;
        @BindView(R.id.labelBody)
        EmojiTextView labelBody;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final Message item) {
            // The alias appears only on other people's messages in group chats; the user's own
            // messages and one-to-one chats hide it.
            if (item.isSender() || item.getReceiverGroupId() == null) {
                labelAlias.setVisibility(View.GONE);
            } else {
                labelAlias.setVisibility(View.VISIBLE);
                labelAlias.setText(item.getAlias());

                // Color.parseColor accepts strings such as "#FF8800". The else branch resets the
                // default colour so that a recycled row does not keep the previous author's
                // colour.
                if (item.getColor() != null) {
                    labelAlias.setTextColor(Color.parseColor(item.getColor()));
                } else {
                    labelAlias.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorTextPrimary));
                }
            }
            labelDate.setText(item.getDate());
            labelBody.setText(StringEscapeUtils.unescapeJava(item.getBody()));
        }
    }

    public interface OnMessageClickListener {
        void onMessageClick(Message message);
    }


}
