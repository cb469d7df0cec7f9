/*
 * Shows each cashier as a row with address, schedule, phone and email, and forwards taps on the
 * row's location button. Item storage, setItems and the empty-state callbacks come from
 * BaseRecyclerAdapter, which receives the empty listener through the constructor. This class only
 * inflates rows, counts items and fills each row.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacashcashiers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.AplaCashCashier;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class AplaCashCashiersAdapter extends BaseRecyclerAdapter<AplaCashCashier,
        BaseRecyclerAdapter.BaseViewHolder<AplaCashCashier>> {


    public interface OnCashierClickListener {
        void onCashierLocationClick(AplaCashCashier cashier);
    }

    /**
     * May be null; bindViews checks it on every tap, so a null listener leaves the location button
     * inert.
     */
    private OnCashierClickListener listener;

    public AplaCashCashiersAdapter(OnCashierClickListener listener,
                                   OnEmptyStateListener emptyListener) {
        super(emptyListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<AplaCashCashier> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_aplacash_cashier, parent, false);
        return new ViewHolderItem(itemView);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * ViewHolderItem_ViewBinding assigns and clears these fields.
     */
    class ViewHolderItem extends BaseRecyclerAdapter.BaseViewHolder<AplaCashCashier> {

        @BindView(R.id.labelAddress)
        TextView labelAddress;

        @BindView(R.id.labelSchedule)
        TextView labelSchedule;

        @BindView(R.id.labelPhoneNumber)
        TextView labelPhoneNumber;

        @BindView(R.id.labelEmail)
        TextView labelEmail;

        @BindView(R.id.btnShowLocation)
        View btnShowLocation;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final AplaCashCashier cashier) {
            labelAddress.setText(cashier.getFullAddress());
            labelSchedule.setText(cashier.getSchedule());
            labelPhoneNumber.setText(cashier.getPhone());
            labelEmail.setText(cashier.getEmail());
            // A fresh listener is set on each bind, so a recycled row reports the cashier it shows
            // now and not the one it held before.
            btnShowLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCashierLocationClick(cashier);
                    }
                }
            });
        }
    }
}
