/*
 * Lists favorite transfer receivers in a RecyclerView, inflating one row layout per person and
 * filling it with the avatar, full name and email. Row taps and the delete entry of each row's
 * popup menu go to the listener given to the constructor. The empty-state listener is passed to
 * the base adapter. removeItem lets the host drop a person after deletion by matching on person
 * id.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.favorite;

import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class FavoritePeopleAdapter extends BaseRecyclerAdapter<Person, BaseRecyclerAdapter.BaseViewHolder<Person>> {

    public interface OnFavoritePersonClickListener {
        void onFavoritePersonClick(Person person);
        void onFavoritePersonDeleteClick(Person person);
    }

    private OnFavoritePersonClickListener listener;

    public FavoritePeopleAdapter(OnFavoritePersonClickListener listener, OnEmptyStateListener emptyStateListener) {
        super(emptyStateListener);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<Person> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_favorite_person, parent, false);
        return new ViewHolderItem(itemView);
    }

    public void removeItem(Person person) {
        // Scans in list order and removes only the first person whose id equals the given one; if
        // nothing matches, the list is left unchanged.
        for (int i = 0; i < getItems().size(); i++) {
            if (person.getPersonId().equals(getItems().get(i).getPersonId())) {
                removeItemInPosition(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports exactly one row per person held, so there are no extra header or footer
        // positions.
        return getItems().size();
    }

    class ViewHolderItem extends BaseViewHolder<Person> {

        @BindView(R.id.imageAvatar) ImageView imageAvatar;
        @BindView(R.id.labelName) TextView labelName;
        @BindView(R.id.labelEmail) TextView labelEmail;
        @BindView(R.id.btnMenu) View btnMenu;

        public ViewHolderItem(View view) {
            super(view);
        }

        @Override
        public void bindViews(final Person person) {
            // The placeholder drawable fills the avatar view while the image loads.
            Glide.with(itemView.getContext())
                    .load(person.getAvatarUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.avatar_placeholder))
                    .into(imageAvatar);

            labelName.setText(person.getFullName());
            labelEmail.setText(person.getEmail());

            // Listeners are set again on every bind, so a recycled row always reports the person
            // it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFavoritePersonClick(person);
                    }
                }
            });

            btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(itemView.getContext(), v);
                    popupMenu.inflate(R.menu.menu_contextual_favorite_money_receiver);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.actionDelete) {
                                listener.onFavoritePersonDeleteClick(person);
                            }
                            // Returns true for every menu item, marking the click as handled even
                            // when it is not delete.
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            });
        }
    }
}
