/*
 * Adapts a list of notifications to RecyclerView rows and reports taps on them. Item storage and
 * empty-state callbacks come from the base adapter. This class supplies the single row layout,
 * draws each row as read or unread, and forwards a tap on a row to the click listener passed to
 * the constructor.
 */
package com.telvevan.aplacash.clientes.ui.notifications;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Notification;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class NotificationsAdapter extends BaseRecyclerAdapter<Notification, BaseRecyclerAdapter.BaseViewHolder<Notification>> {

    private OnNotificationClickListener listener;

    public interface OnNotificationClickListener {
        void onNotificationClick(Notification notification);
    }

    public NotificationsAdapter(OnNotificationClickListener listener, OnEmptyStateListener onEmptyStateListener) {
        super(onEmptyStateListener);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts the base adapter's item list, so the count always follows whatever setItems last
        // stored.
        return getItems().size();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder<Notification> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored because every row uses the same layout.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_notification, viewGroup, false);
        return new ViewHolderItem(view);
    }

    class ViewHolderItem extends BaseViewHolder<Notification> {
        @BindView(R.id.background)
        View background;
        @BindView(R.id.labelDescription)
        TextView labelDescription;
        @BindView(R.id.unreadNotificationDot)
        View unreadNotificationDot;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final Notification notification) {
            labelDescription.setText(notification.getDescription());
            // Only the exact string "s" counts as selected and is drawn plain. Any other value
            // gets the dot, bold text and grey background. Both branches set all three properties
            // because rows are recycled, and a branch that skipped one would leave the previous
            // item's styling on the row.
            if (notification.getSelected().equals("s")) {
                unreadNotificationDot.setVisibility(View.GONE);
                labelDescription.setTypeface(Typeface.DEFAULT);
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));
            } else {
                unreadNotificationDot.setVisibility(View.VISIBLE);
                labelDescription.setTypeface(labelDescription.getTypeface(), Typeface.BOLD);
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.grey_200));
            }
            // The listener is replaced on every bind so that it captures the notification now
            // shown. A listener left over from an earlier bind would report the wrong item.
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNotificationClick(notification);
                    }
                }
            });
        }
    }
}
