/*
 * Turns Loan items into list rows showing a banner and a message, and forwards a tap on a row to
 * OnLoanClickListener. Item storage is inherited from BaseRecyclerAdapter, which also receives the
 * OnEmptyStateListener in the constructor.
 */
package com.telvevan.aplacash.clientes.ui.loans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Loan;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class LoansAdapter extends BaseRecyclerAdapter<Loan, BaseRecyclerAdapter.BaseViewHolder<Loan>> {

    private OnLoanClickListener listener;

    public LoansAdapter(OnLoanClickListener listener, OnEmptyStateListener onEmptyStateListener) {
        super(onEmptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<Loan> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_loan, parent, false);
        return new LoansAdapter.ViewHolderItem(itemView);
    }

    @Override
    public int getItemCount() {
        // Counts the list held by the base class; every row uses the same layout and holder type.
        return getItems().size();
    }

    public interface OnLoanClickListener {
        void onLoanClick(Loan loan);
    }

    class ViewHolderItem extends BaseRecyclerAdapter.BaseViewHolder<Loan> {

        @BindView(R.id.labelLoanBanner)
        TextView labelLoanBanner;

        @BindView(R.id.labelLoanMessage)
        TextView labelLoanMessage;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final Loan loan) {
            labelLoanBanner.setText(loan.getBanner());
            labelLoanMessage.setText(loan.getMessage());
            // The click listener is replaced on every bind and captures this loan, so a recycled
            // row always reports the loan it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // listener may be null, in which case taps are ignored.
                    if (listener != null) {
                        listener.onLoanClick(loan);
                    }
                }
            });
        }
    }

}
