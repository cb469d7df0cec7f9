/*
 * Shows the home screen's action tiles in a RecyclerView and routes a tap on a tile to one
 * listener method, chosen by the action's tag string. Items are held by the base adapter.
 * updateHomeActionBadge changes one item's badge count in place and redraws the list. A tile shows
 * its badge only when the count is positive: the digit for 1 to 9, a bullet above that.
 */
package com.telvevan.aplacash.clientes.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.HomeAction;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class HomeActionsAdapter
    extends BaseRecyclerAdapter<HomeAction, BaseRecyclerAdapter.BaseViewHolder<HomeAction>> {

  private OnHomeActionClickListener listener;

  /**
   * The first listener receives tile taps; the second is handed to the base adapter.
   */
  public HomeActionsAdapter(OnHomeActionClickListener listener, OnEmptyStateListener listener_) {
    super(listener_);
    this.listener = listener;
  }

  @Override
  public BaseViewHolder<HomeAction> onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_action, parent, false);
    return new ViewHolderItem(view);
  }

  @Override
  public int getItemCount() {
    return getItems().size();
  }

  /**
   * Updates only the first action whose tag matches. An unknown tag changes no item, but the whole
   * list is still redrawn.
   */
  public void updateHomeActionBadge(String tag, int badgeCount) {
    List<HomeAction> actions = getItems();
    for (HomeAction action : actions) {
      if (action.getTag().equals(tag)) {
        action.setBadgeCount(badgeCount);
        break;
      }
    }
    notifyDataSetChanged();
  }

  class ViewHolderItem extends BaseViewHolder<HomeAction> {

    @BindView(R.id.labelTitle)
    TextView labelTitle;

    @BindView(R.id.imageIcon)
    ImageView imageIcon;

    @BindView(R.id.viewBadge)
    View viewBadge;

    @BindView(R.id.labelBadgeCount)
    TextView labelBadgeCount;

    public ViewHolderItem(View view) {
      super(view);
    }

    @Override
    public void bindViews(final HomeAction homeAction) {
      labelTitle.setText(homeAction.getTitleResId());
      imageIcon.setImageResource(homeAction.getIconResId());

      int badgeCount = homeAction.getBadgeCount();

      // 1 to 9 show as the digit, e.g. 4 → "4"; 10 or more show "•", e.g. 12 → "•". Zero or less
      // also sets "•", but the badge is hidden below.
      if (badgeCount > 0 && badgeCount < 10) {
        labelBadgeCount.setText(String.valueOf(badgeCount));
      } else {
        labelBadgeCount.setText("•");
      }

      viewBadge.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);

      // A new listener is set on every bind because recycled views get a different action; it
      // captures the final homeAction parameter.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // With no listener, taps do nothing.
          if (listener == null) {
            return;
          }

          // The tag strings must match those in the HomeAction data; any tag not listed here is
          // ignored. "CHAT" is also the tag HomeActivity passes to updateHomeActionBadge.
          switch (homeAction.getTag()) {
            case "ORDERS":
              listener.onOrdersClick();
              break;
            case "CASHOUT":
              listener.onCashoutClick();
              break;
            case "PAY_SERVICES":
              listener.onPayServicesClick();
              break;
            case "CHAT":
              listener.onChatClick();
              break;
            case "CONFIRM_LOAD_BALANCE":
              listener.onLoadBalanceClick();
              break;
            case "TRANSACTIONS":
              listener.onTransactionsClick();
              break;
            case "PAY_STORES":
              listener.onPayStoresClick();
              break;
            case "SEND_MONEY":
              listener.onSendMoneyClick();
              break;
          }
        }
      });
    }
  }

  /**
   * One callback for each tag handled in the click switch.
   */
  public interface OnHomeActionClickListener {
    void onSendMoneyClick();

    void onPayStoresClick();

    void onTransactionsClick();

    void onLoadBalanceClick();

    void onChatClick();

    void onPayServicesClick();

    void onCashoutClick();

    void onOrdersClick();
  }
}
