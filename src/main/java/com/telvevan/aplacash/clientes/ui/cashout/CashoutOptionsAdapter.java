/*
 * Supplies the rows of the cashout options list, one layout per option, showing its name and
 * surcharge. Row taps go to the OnCashoutOptionClickListener given at construction. The
 * empty-state listener is passed to BaseRecyclerAdapter, which keeps the item list that getItems
 * returns.
 */
package com.telvevan.aplacash.clientes.ui.cashout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.CashoutOption;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class CashoutOptionsAdapter extends BaseRecyclerAdapter<CashoutOption, BaseRecyclerAdapter.BaseViewHolder<CashoutOption>> {

    /**
     * This may be null; taps are then ignored.
     */
    private OnCashoutOptionClickListener listener;

    public CashoutOptionsAdapter(OnCashoutOptionClickListener listener, OnEmptyStateListener onEmptyStateListener) {
        super(onEmptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<CashoutOption> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with parent for layout params but not attached, since RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cashout_option, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the base item list, so it matches what setItems last
        // stored.
        return getItems().size();
    }


    class ViewHolderItem extends BaseViewHolder<CashoutOption> {

        @BindView(R.id.labelName) TextView labelName;
        @BindView(R.id.labelSurcharge) TextView labelSurcharge;

        public ViewHolderItem(View v) {
            super(v);
        }

        @Override
        public void bindViews(final CashoutOption cashoutOption) {
            labelName.setText(cashoutOption.getName());
            labelSurcharge.setText(cashoutOption.getSurcharge());
            // A new listener is set on every bind, and it captures this row's option, so a
            // recycled row always reports the option it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCashoutOptionClick(cashoutOption);
                    }
                }
            });
        }
    }


    /**
     * Implemented by CashoutOptionsActivity to hand taps to its presenter.
     */
    public interface OnCashoutOptionClickListener {
        void onCashoutOptionClick(CashoutOption cashoutOption);
    }

}
