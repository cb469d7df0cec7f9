/*
 * Shows service payment options as rows with a name and a surcharge and reports row taps to a
 * listener. Items come in through the base adapter's setItems. The empty-state listener goes to
 * the base class, while the click listener is kept here for the holders.
 */
package com.telvevan.aplacash.clientes.ui.payservices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.ServicePaymentOption;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class ServicePaymentOptionsAdapter extends BaseRecyclerAdapter<ServicePaymentOption, BaseRecyclerAdapter.BaseViewHolder<ServicePaymentOption>> {

    private OnPaymentOptionClickListener listener;

    public ServicePaymentOptionsAdapter(OnPaymentOptionClickListener listener, OnEmptyStateListener emptyStateListener) {
        super(emptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<ServicePaymentOption> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_service_payment_option, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public int getItemCount() {
        // Counts whatever list the base adapter currently holds.
        return getItems().size();
    }

    class ViewHolderItem extends BaseViewHolder<ServicePaymentOption> {

        @BindView(R.id.labelName)
        TextView labelName;

        @BindView(R.id.labelSurcharge)
        TextView labelSurcharge;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final ServicePaymentOption paymentOption) {
            labelName.setText(paymentOption.getName());
            labelSurcharge.setText(paymentOption.getSurcharge());
            // The click listener is set again on each bind, so a recycled row reports the option
            // it now shows, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps do nothing.
                    if (listener != null) listener.onPaymentOptionClick(paymentOption);
                }
            });
        }

    }

    public interface OnPaymentOptionClickListener {

        void onPaymentOptionClick(ServicePaymentOption paymentOption);

    }

}
