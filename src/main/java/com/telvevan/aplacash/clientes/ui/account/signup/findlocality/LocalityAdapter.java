/*
 * Shows a list of Locality items and reports a tapped row to an OnLocalityClickListener. Item
 * storage and the empty-state callback live in BaseRecyclerAdapter; this class inflates one row
 * layout per item, counts items from getItems and binds each Locality into three labels.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.findlocality;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Locality;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class LocalityAdapter extends BaseRecyclerAdapter<Locality, BaseRecyclerAdapter.BaseViewHolder<Locality>> {

    private OnLocalityClickListener listener;

    public LocalityAdapter(OnLocalityClickListener listener, OnEmptyStateListener emptyStateListener) {
        super(emptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<Locality> onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only for its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_locality, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    class ViewHolderItem extends BaseViewHolder<Locality> {

        @BindView(R.id.labelPostalCode)
        TextView labelPostalCode;

        @BindView(R.id.labelLocality)
        TextView labelLocality;

        @BindView(R.id.labelProvince)
        TextView labelProvince;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final Locality locality) {
            labelPostalCode.setText(locality.getPostalCode());
            // Locality and province go through Html.fromHtml, so markup or entities in them render
            // as styled text, while the postal code is shown as-is.
            labelLocality.setText(Html.fromHtml(locality.getLocality()));
            labelProvince.setText(Html.fromHtml(locality.getProvince()));

            // The listener is reset on every bind so a recycled row reports the locality it now
            // shows, not the one it held before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onLocalityClick(locality);
                }
            });
        }
    }

    public interface OnLocalityClickListener {
        void onLocalityClick(Locality locality);
    }
}
