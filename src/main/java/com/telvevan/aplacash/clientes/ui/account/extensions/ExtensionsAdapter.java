/*
 * Shows a list of users, one row each, with name, email, an active or inactive status tag and an
 * overflow menu. BaseRecyclerAdapter keeps the items and reports empty and non-empty states to the
 * listener passed in, while each row's menu sends the chosen edit or delete action for that row's
 * user to OnExtensionClickListener. The item count is the size of the list from getItems.
 */
package com.telvevan.aplacash.clientes.ui.account.extensions;

import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class ExtensionsAdapter extends BaseRecyclerAdapter<User, BaseRecyclerAdapter.BaseViewHolder<User>> {

    /**
     * Receives the edit and delete choices from every row's popup menu.
     */
    private OnExtensionClickListener listener;

    public interface OnExtensionClickListener {
        void onExtensionEditClick(User user);
        void onExtensionDeleteClick(User extension);
    }

    public ExtensionsAdapter(OnExtensionClickListener listener, OnEmptyStateListener onEmptyStateListener) {
        super(onEmptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<User> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_extension, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Rows are recycled, so everything a row shows, including its listeners, is set again on each
     * bindViews call.
     */
    class ViewHolderItem extends BaseViewHolder<User> implements View.OnClickListener {

        @BindView(R.id.labelName) TextView labelName;
        @BindView(R.id.labelEmail) TextView labelEmail;
        @BindView(R.id.labelFavorite) TextView labelStatus;
        @BindView(R.id.btnMenu) View btnMenu;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final User user) {
            labelName.setText(user.getFullName());
            labelEmail.setText(user.getEmail());

            // The status follows getBlockDate alone: a user with no block date shows the active
            // text on the primary tag background, and any user with a block date shows the
            // inactive text on the secondary background.
            if (user.getBlockDate() == null) {
                labelStatus.setText(itemView.getContext().getString(R.string.extensions_active));
                labelStatus.setBackgroundResource(R.drawable.bg_tag_primary);
            } else {
                labelStatus.setText(itemView.getContext().getString(R.string.extensions_inactive));
                labelStatus.setBackgroundResource(R.drawable.bg_tag_secondary);
            }

            // Registers the holder itself as the row's click listener on each bind.
            itemView.setOnClickListener(this);

            // The listener is replaced on each bind so that a recycled row's menu acts on the user
            // now shown, not on the one it showed before.
            btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(itemView.getContext(), view);
                    popup.inflate(R.menu.menu_contextual_extension);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Edit and delete go to the listener with this row's user; any other
                            // menu id is ignored.
                            switch (item.getItemId()) {
                                case R.id.actionEdit:
                                    listener.onExtensionEditClick(user);
                                    break;
                                case R.id.actionDelete:
                                    listener.onExtensionDeleteClick(user);
                                    break;
                                default:
                                    break;
                            }
                            // Returning true marks every menu click as handled, including ids that
                            // match no case.
                            return true;
                        }
                    });

                    popup.show();
                }
            });
        }

        @Override
        public void onClick(View v) {
        }
    }
}
