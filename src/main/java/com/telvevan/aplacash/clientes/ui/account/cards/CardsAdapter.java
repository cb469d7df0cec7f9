/*
 * Shows Card items one row per card, built on BaseRecyclerAdapter, which holds the items and
 * reports empty state. Each row shows a masked number, the card's name, a favourite marker, a
 * saved-data text and a menu button. The button's popup sends edit or delete requests for that
 * row's card to an OnCardClickListener. removeItem lets the owner drop a card by id after a
 * delete.
 */
package com.telvevan.aplacash.clientes.ui.account.cards;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;
import com.telvevan.aplacash.commons.utils.CardUtils;

public class CardsAdapter extends BaseRecyclerAdapter<Card, BaseRecyclerAdapter.BaseViewHolder<Card>> {

    /**
     * Implemented by the screen that hosts the list; it receives the card whose row menu was used.
     */
    public interface OnCardClickListener {
        void onCardEditClick(Card card);
        void onCardDeleteClick(Card card);
    }

    private OnCardClickListener listener;

    public CardsAdapter(OnCardClickListener listener, OnEmptyStateListener onEmptyStateListener) {
        super(onEmptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<Card> onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_card, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the base class's item list, so it always reflects the
        // latest set or removal.
        return getItems().size();
    }

    /**
     * Matches by id, not by object identity, so a Card instance from elsewhere still removes the
     * right row. Only the first match is removed, and an id with no match changes nothing.
     */
    public void removeItem(Card cardRemoved) {
        for (int i = 0; i < getItems().size(); ++i) {
            if (cardRemoved.getId().equals(getItems().get(i).getId())) {
                removeItemInPosition(i);
                break;
            }
        }
    }

    class ViewHolderItem extends BaseViewHolder<Card>
            implements View.OnClickListener {

        @BindView(R.id.imageCardBrand)
        ImageView imageCardBrand;

        @BindView(R.id.labelCardNumber)
        TextView labelCardNumber;

        @BindView(R.id.labelCardEmisor)
        TextView labelCardEmisor;

        @BindView(R.id.labelFavorite)
        TextView labelFavorite;

        @BindView(R.id.labelSavedData)
        TextView labelSavedData;

        @BindView(R.id.btnMenu)
        View btnMenu;

        public ViewHolderItem(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(final Card card) {

            imageCardBrand.setImageResource(R.drawable.ic_payment_generic_card); //TODO: Mock icon

            // The number is only displayed through CardUtils.getHiddenCardNumber, never as it is
            // stored.
            String cardNumberHidden = CardUtils.getHiddenCardNumber(card.getNumber());
            labelCardNumber.setText(cardNumberHidden);

            //TODO: Map simple card emisor to long text? (From Apla constants)
            labelCardEmisor.setText(card.getName());

            // Only the exact, case-sensitive value "s" shows the marker; any other value hides it,
            // which also clears any state left behind by a recycled row.
            if(card.getFavorite().equals("s")) {
                labelFavorite.setVisibility(View.VISIBLE);
            }else{
                labelFavorite.setVisibility(View.GONE);
            }
            // Uses the same flag convention as favourite: "s" selects the saved text, and anything
            // else selects the not-saved text.
            if(card.getSaveData().equals("s")) {
                labelSavedData.setText("Datos guardados");
            }else{
                labelSavedData.setText("Datos no guardados");
            }

            itemView.setOnClickListener(this); //Not used... yet, maybe in the future

            // Set on every bind because holders are recycled: the new listener captures this card,
            // so the menu always acts on the row's current item.
            btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(ViewHolderItem.this.itemView.getContext(), v);
                    popupMenu.inflate(R.menu.menu_contextual_card);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch(item.getItemId()) {
                                case R.id.actionEdit:
                                    listener.onCardEditClick(card);
                                    break;
                                case R.id.actionDelete:
                                    listener.onCardDeleteClick(card);
                                    break;
                            }
                            // Returning true marks every menu click as handled, including ids
                            // outside the two cases.
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            });
        }

        @Override
        public void onClick(View view) {

        }
    }

}
