/*
 * Lists services in a RecyclerView with a single row type. Each row shows the service description,
 * and a tap hands that service to the OnServiceClickListener given at construction. Item storage
 * and empty state reporting are left to BaseRecyclerAdapter, which receives the empty state
 * listener.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Service;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

/**
 * Single view type adapter that shows each service's description and reports item taps.
 */
public class ServicesAdapter extends BaseRecyclerAdapter<Service, BaseRecyclerAdapter.BaseViewHolder<Service>> {

    private OnServiceClickListener listener;

    public ServicesAdapter(OnServiceClickListener listener, OnEmptyStateListener emptyStateListener) {
        super(emptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<Service> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, and parent is still
        // passed so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_service, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public int getItemCount() {
        // The count follows getItems() directly, so the list shows exactly the items held by the
        // base adapter.
        return getItems().size();
    }

    class ViewHolderItem extends BaseViewHolder<Service> {

        @BindView(R.id.labelDescription)
        TextView labelDescription;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final Service service) {
            labelDescription.setText(service.getDescription());
            // Set again on every bind, so a recycled row always reports its current service.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check lets the adapter be built without a tap listener, in which
                    // case taps are ignored.
                    if (listener != null) listener.onServiceClick(service);
                }
            });
        }
    }

    public interface OnServiceClickListener {

        void onServiceClick(Service service);
    }
}
