/*
 * Turns a list of Promotion items into card rows, each showing the store picture, store name and
 * promotion text, and reports a tap on a row to an OnPromotionClickListener. Item storage and the
 * empty-state callbacks come from BaseRecyclerAdapter, which receives the OnEmptyStateListener in
 * the constructor.
 */
package com.telvevan.aplacash.clientes.ui.promotions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class PromotionsAdapter extends BaseRecyclerAdapter<Promotion, BaseRecyclerAdapter.BaseViewHolder<Promotion>> {

    /**
     * May be null; the row click handler checks it before calling.
     */
    private OnPromotionClickListener listener;

    public PromotionsAdapter(OnPromotionClickListener listener, OnEmptyStateListener emptyStateListener) {
        super(emptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<Promotion> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_promotion_card, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public int getItemCount() {
        // Counts the base class's current items, so the row count follows the last list that was
        // set.
        return getItems().size();
    }

    /**
     * Declared inner rather than static so that row clicks can reach the adapter's listener field;
     * PromotionsAdapter$ViewHolderItem_ViewBinding assigns its view fields.
     */
    class ViewHolderItem extends BaseRecyclerAdapter.BaseViewHolder<Promotion> {

        @BindView(R.id.imagePromotionStore)
        ImageView imagePromotionStore;

        @BindView(R.id.labelStoreName)
        TextView labelStoreName;

        @BindView(R.id.labelPromotionDescription)
        TextView labelPromotion;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final Promotion promotion) {
            // The grey placeholder shows while the image loads and stays if loading fails, so a
            // recycled row does not keep showing the previous store's picture.
            Glide.with(itemView.getContext())
                    .load(promotion.getProfilePictureUrl())
                    .apply(
                            new RequestOptions()
                            .placeholder(R.color.grey_300)
                            .error(R.color.grey_300)
                    )
                    .into(imagePromotionStore);

            labelStoreName.setText(promotion.getStoreName());
            labelPromotion.setText(promotion.getPromotion());

            // A new listener is set on every bind, so a recycled row reports the promotion it
            // shows now, not the one it was first bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onPromotionClick(promotion);
                }
            });

        }
    }

    public interface OnPromotionClickListener {
        void onPromotionClick(Promotion promotion);
    }
}
