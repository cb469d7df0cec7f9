/*
 * Turns a list of transactions into RecyclerView rows and sends row and button taps to a listener.
 * onCreateViewHolder inflates list_item_transaction into a ViewHolderItem, and bindViews fills the
 * date, type, description, coloured status badge, signed amount and balance. It then picks which
 * approve, reject and cancel buttons to show by comparing the current user with the transaction's
 * receiver and emitter, and attaches click handlers that forward the row's transaction.
 * setCurrentUser must be called before a pending transaction is bound.
 */
package com.telvevan.aplacash.clientes.ui.transactions;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Transaction;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;
import com.telvevan.aplacash.commons.utils.DateUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class TransactionsAdapter extends BaseRecyclerAdapter<Transaction, BaseRecyclerAdapter.BaseViewHolder<Transaction>> {

    public static final String TAG = "TransactionsAdapter";

    /**
     * May be null; every click handler checks it and ignores the tap when it is absent.
     */
    private OnTransactionClickListener listener;
    /**
     * Read only for pending transactions, where its person id is compared with the receiver and
     * emitter ids.
     */
    private User currentUser;

    public TransactionsAdapter(OnTransactionClickListener listener, OnEmptyStateListener emptyStateListener) {

        super(emptyStateListener);
        this.listener = listener;

    }

    public void setCurrentUser(User currentUser) {

        this.currentUser = currentUser;

    }

    @Override
    public BaseViewHolder<Transaction> onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with its parent's layout params but not attached, because
        // RecyclerView attaches rows itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_transaction, parent, false);
        return new ViewHolderItem(view);

    }

    @Override
    public int getItemCount() {

        // The count is taken straight from the base adapter's item list.
        return getItems().size();

    }

    /**
     * Inner rather than static, so its handlers and button logic can read the adapter's listener
     * and currentUser.
     */
    class ViewHolderItem extends BaseRecyclerAdapter.BaseViewHolder<Transaction> {

        @BindView(R.id.labelDate)
        TextView labelDate;
        @BindView(R.id.labelType)
        TextView labelType;
        @BindView(R.id.labelDescription)
        TextView labelDescription;
        @BindView(R.id.labelAmount)
        TextView labelAmount;
        @BindView(R.id.labelBalance)
        TextView labelBalance;
        @BindView(R.id.labelStatus)
        TextView labelStatus;
        @BindView(R.id.layoutActions)
        View layoutActions;
        @BindView(R.id.btnApprove)
        Button btnApprove;
        @BindView(R.id.btnReject)
        Button btnReject;
        @BindView(R.id.btnCancel)
        Button btnCancel;

        public ViewHolderItem(View view) {
            super(view);
        }

        /**
         * Holders are reused for other transactions, so each step below sets every value it
         * touches in both branches rather than relying on the last binding.
         */
        @Override
        public void bindViews(final Transaction transaction) {

            bindBasicInfo(transaction);
            bindStatus(transaction);
            bindAmount(transaction);
            enableActionButtons(transaction);
            setOnClickListeners(transaction);

        }

        private void bindBasicInfo(Transaction transaction) {

            labelDate.setText(DateUtils.fromYYYYmmddToddmmYYYY(transaction.getDate()));
            labelType.setText(transaction.getTransactionType());
            // An empty description shows the transaction type in its place.
            labelDescription.setText(transaction.getDescription().isEmpty() ? transaction.getTransactionType() : transaction.getDescription());

        }

        /**
         * The status label's background must be a GradientDrawable; its fill comes from the
         * transaction's colour string, which Color.parseColor accepts in forms like "#RRGGBB" and
         * otherwise rejects with IllegalArgumentException.
         */
        private void bindStatus(Transaction transaction) {

            ((GradientDrawable) labelStatus.getBackground()).setColor(Color.parseColor(transaction.getColor()));
            labelStatus.setText(transaction.getStatus());

        }

        private void bindAmount(Transaction transaction) {

            String amount;
            int color;

            // A non-null debit wins: debit 150 shows "-" before the formatted 150 in red_900,
            // while a null debit with credit 200 shows "+" before the formatted 200 in green_700.
            // Struck-through rows use the primary text colour either way.
            if (transaction.getDebitAmount() != null) {

                amount = "-" + StringUtils.toCurrencyFormat(transaction.getDebitAmount(), false);
                color = transaction.isStrikethrough() ? ContextCompat.getColor(itemView.getContext(), R.color.colorTextPrimary) : ContextCompat.getColor(itemView.getContext(), R.color.red_900);

            } else {

                amount = "+" + StringUtils.toCurrencyFormat(transaction.getCreditAmount(), false);
                color = transaction.isStrikethrough() ? ContextCompat.getColor(itemView.getContext(), R.color.colorTextPrimary) : ContextCompat.getColor(itemView.getContext(), R.color.green_700);

            }

            labelAmount.setText(amount);
            labelAmount.setTextColor(color);
            // The strike-through flag is ORed into the paint flags and the row drawn at half
            // opacity, or masked out and opacity reset to 1, so a reused row never keeps the
            // previous transaction's look.
            if (transaction.isStrikethrough()) {

                labelAmount.setPaintFlags(labelAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                itemView.setAlpha(0.5f);

            } else {

                labelAmount.setPaintFlags(labelAmount.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                itemView.setAlpha(1f);

            }
            labelBalance.setText(StringUtils.toCurrencyFormat(transaction.getBalance(), false));

        }

        private void enableActionButtons(Transaction transaction) {

            // The action bar appears only for a status id that is present and equal to PENDING;
            // any other case hides the whole bar and leaves the buttons as they were.
            if (transaction.getOperationRequestStatusId() != null && transaction.getOperationRequestStatusId() == Transaction.PENDING) {

                layoutActions.setVisibility(View.VISIBLE);

                // The receiver gets approve, plus reject only when the transaction is rejectable;
                // anyone else sees neither.
                if (currentUser.getPersonId().equals(transaction.getReceiverPersonId())) {

                    btnApprove.setVisibility(View.VISIBLE);
                    if (transaction.isRejectable()) {

                        btnReject.setVisibility(View.VISIBLE);

                    } else {

                        btnReject.setVisibility(View.GONE);

                    }

                } else {

                    btnApprove.setVisibility(View.GONE);
                    btnReject.setVisibility(View.GONE);

                }

                // Checked separately from the receiver test, so a user who is both emitter and
                // receiver can see all three buttons.
                if (currentUser.getPersonId().equals(transaction.getEmisorPersonId())) {

                    if (transaction.isCancelable()) {

                        btnCancel.setVisibility(View.VISIBLE);

                    } else {

                        btnCancel.setVisibility(View.GONE);

                    }

                } else {

                    btnCancel.setVisibility(View.GONE);

                }

            } else {

                layoutActions.setVisibility(View.GONE);

            }

        }

        /**
         * Handlers are attached again on every bind so each tap carries this binding's
         * transaction, not one from an earlier use of the holder.
         */
        private void setOnClickListeners(final Transaction transaction){

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {

                        listener.onTransactionClick(transaction);

                    }

                }
            });
            btnApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {

                        listener.onTransactionApproveClick(transaction);

                    }

                }
            });
            btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {

                        listener.onTransactionRejectClick(transaction);

                    }

                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {

                        listener.onTransactionCancelClick(transaction);

                    }

                }
            });

        }

    }

    /**
     * One callback per tap target: the whole row and each of the three action buttons.
     */
    public interface OnTransactionClickListener {

        void onTransactionClick(Transaction transaction);
        void onTransactionApproveClick(Transaction transaction);
        void onTransactionRejectClick(Transaction transaction);
        void onTransactionCancelClick(Transaction transaction);

    }

}
