/*
 * Turns a list of load-balance options into rows that show each option's name and surcharge, and
 * reports the option of a tapped row to a listener. Item storage and the empty-state notices live
 * in BaseRecyclerAdapter, which gets the empty-state listener passed straight through. This class
 * adds only row creation and the click wiring.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.LoadBalanceOption;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class LoadBalanceOptionsAdapter extends BaseRecyclerAdapter<LoadBalanceOption, BaseRecyclerAdapter.BaseViewHolder<LoadBalanceOption>> {

    private OnLoadOptionClickListener listener;


    public interface OnLoadOptionClickListener {
        void onLoadOptionClick(LoadBalanceOption item);
    }


    public LoadBalanceOptionsAdapter(OnLoadOptionClickListener listener, OnEmptyStateListener onEmptyStateListener) {
        super(onEmptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<LoadBalanceOption> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so layout params apply, but it is not attached,
        // because RecyclerView attaches rows itself. Every row uses this one layout whatever the
        // viewType.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_load_balance_option, parent, false);
        return new ViewHolderItem(itemView);
    }

    @Override
    public int getItemCount() {
        // Counts the base class's item list, so getItems() must return a non-null list.
        return getItems().size();
    }


    /**
     * The class is inner, not static, so row clicks can reach the adapter's listener field.
     */
    class ViewHolderItem extends BaseViewHolder<LoadBalanceOption> {

        @BindView(R.id.labelName) TextView labelName;
        @BindView(R.id.labelSurcharge) TextView labelSurcharge;

        public ViewHolderItem(View view) {
            super(view);
        }

        @Override
        public void bindViews(final LoadBalanceOption item) {
            labelName.setText(item.getName());
            labelSurcharge.setText(item.getSurcharge());
            // The click listener is set again on every bind, so a reused row reports the item it
            // now shows, not the one it was created for. The null check lets the adapter work
            // without a click listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLoadOptionClick(item);
                    }
                }
            });
        }
    }
}
