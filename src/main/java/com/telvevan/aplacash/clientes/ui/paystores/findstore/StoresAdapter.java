/*
 * Adapts a list of Store items into rows showing an avatar, a name and an email, and reports a
 * tapped row's store to an OnStoreClickListener. The base adapter holds the items and receives the
 * empty-state listener. Each row is a ViewHolderItem inflated from list_item_store and filled in
 * bindViews.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class StoresAdapter extends BaseRecyclerAdapter<Store, BaseRecyclerAdapter.BaseViewHolder<Store>> {

    private OnStoreClickListener listener;

    public StoresAdapter(OnStoreClickListener stateListener, OnEmptyStateListener emptyStateListener) {
        super(emptyStateListener);
        // A null click listener is tolerated: the row's click handler checks for it and then does
        // nothing.
        listener = stateListener;
    }

    @Override
    public BaseViewHolder<Store> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_store, parent, false);

        // Every row uses the same holder type, whatever viewType is passed.
        return new ViewHolderItem(view);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the base adapter's item list, so it matches whatever
        // setItems last supplied.
        return getItems().size();
    }

    //region Nested ViewHolder

    class ViewHolderItem extends BaseViewHolder<Store> {
        @BindView(R.id.imageAvatar)
        ImageView imageAvatar;

        @BindView(R.id.labelName)
        TextView labelName;

        @BindView(R.id.labelEmail)
        TextView labelEmail;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final Store store) {
            // The placeholder fills the avatar until the image loads, and also remains when no
            // image can be loaded.
            Glide.with(itemView.getContext())
                    .load(store.getAvatarUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.avatar_placeholder))
                    .into(imageAvatar);

            labelName.setText(store.getName());
            labelEmail.setText(store.getEmail());

            // Rows are recycled, so the listener is replaced on every bind; the click then reports
            // the store currently shown, not the one first bound to this view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStoreClick(store);
                    }
                }
            });
        }
    }

    //endregion

    //region Nested

    public interface OnStoreClickListener {
        void onStoreClick(Store store);
    }

    //endregion
}
