/*
 * Shows chat groups in a recycler list and turns row taps into callbacks to the listener.
 * onCreateViewHolder inflates a row and wraps it in ViewHolderItem. Its bindViews fills in the
 * name and the formatted creation date, sends row clicks to onGroupClick, and opens a popup from
 * the menu button whose delete entry calls onGroupDeleteClick. The item list itself lives in the
 * base adapter; removeItem takes a row out of it by id.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups;

import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.data.model.ChatGroup;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;
import com.telvevan.aplacash.commons.utils.DateUtils;

public class GroupsAdapter extends BaseRecyclerAdapter<ChatGroup, BaseRecyclerAdapter.BaseViewHolder<ChatGroup>> {

  public interface OnGroupClickListener {
    void onGroupClick(ChatGroup group);

    void onGroupDeleteClick(ChatGroup group);
  }

  private OnGroupClickListener listener;

  /**
   * The empty-state listener is handed to the base adapter; the fragment passes itself for both
   * arguments.
   */
  public GroupsAdapter(OnGroupClickListener listener,
      BaseRecyclerAdapter.OnEmptyStateListener emptyStateListener) {
    super(emptyStateListener);
    this.listener = listener;
  }

  @Override
  public BaseViewHolder<ChatGroup> onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group, parent, false);
    return new ViewHolderItem(view);
  }

  @Override
  public int getItemCount() {
    return getItems().size();
  }

  class ViewHolderItem extends BaseViewHolder<ChatGroup> implements View.OnClickListener {
    @BindView(R.id.imageAvatar)
    ImageView imageAvatar;
    @BindView(R.id.labelName)
    TextView labelName;
    @BindView(R.id.labelDate)
    TextView labelDate;
    @BindView(R.id.btnMenu)
    View btnMenu;

    public ViewHolderItem(View view) {
      super(view);
    }

    @Override
    public void bindViews(final ChatGroup group) {
      labelName.setText(group.getName());
      labelDate.setText(DateUtils.fromTimestampToddmmYYYYhhmmaa(group.getCreationDate()));

      // Listeners are set again on every bind, so a recycled row always reports the group it
      // currently shows, which is captured through the final parameter.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (listener != null) {
            listener.onGroupClick(group);
          }
        }
      });

      btnMenu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PopupMenu popupMenu = new PopupMenu(itemView.getContext(), view);
          popupMenu.inflate(R.menu.menu_contextual_group);
          popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
              if (item.getItemId() == R.id.actionDelete) {
                listener.onGroupDeleteClick(group);
              }
              // Returning true marks any menu click as handled, including items other than delete.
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

  /**
   * Matches on getId with equals rather than object identity, so a different instance with the
   * same id still removes the row. Only the first match is removed, and no match leaves the list
   * unchanged. group.getId() must not be null or equals throws.
   */
  public void removeItem(ChatGroup group) {
    for (int i = 0; i < getItems().size(); i++) {
      if (group.getId().equals(getItems().get(i).getId())) {
        removeItemInPosition(i);
        break;
      }
    }
  }
}
