/*
 * Shows the user's notifications in a list and opens the screen that a tapped notification points
 * to. onCreate binds the views and attaches the presenter, which loads the list and pushes it back
 * through showNotifications, showProgress and hideProgress. A tap travels from the adapter to
 * onNotificationClick, which asks the presenter to mark the item and navigates straight away.
 * While the screen is resumed, a broadcast receiver reloads the list whenever a matching broadcast
 * arrives.
 */
package com.telvevan.aplacash.clientes.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Notification;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.clientes.ui.transactions.detail.TransactionDetailActivity;
import com.telvevan.aplacash.clientes.ui.transactions.operationrequest.OperationRequestActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class NotificationsActivity extends BaseMvpActivity
        implements NotificationsMvpView, NotificationsAdapter.OnNotificationClickListener,
        BaseRecyclerAdapter.OnEmptyStateListener {
    public static final String TAG = NotificationsActivity.class.getSimpleName();
    public static final int REQUEST_CODE = 1002;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listNotifications)
    RecyclerView listNotifications;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    private NotificationsAdapter notificationsAdapter;
    private NotificationsPresenter<NotificationsMvpView> presenter;
    private IntentFilter notificationIntentFilter;
    private BroadcastReceiver notificationReceiver;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // initViews sets the adapter on the list, and the presenter is attached right after, so
        // both fields must already exist by this point. Attaching starts the first load, which
        // needs the bound views to show progress and results.
        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        // This activity serves as both the row-click listener and the empty-state listener, so
        // emptyView follows the adapter's contents.
        notificationsAdapter = new NotificationsAdapter(this, this);
        presenter = new NotificationsPresenter<>();
        notificationIntentFilter = new IntentFilter("com.telvevan.aplacash.clientes.notification.generic");
        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (presenter != null) {
                    // Reloads the whole list from the repository, which shows progress again and
                    // sends the read update for every loaded id.
                    presenter.refreshNotifications();
                }
                // abortBroadcast only has an effect on ordered broadcasts, where it stops this one
                // from reaching receivers of lower priority while the screen is resumed.
                super.abortBroadcast();
            }
        };
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
        initNotificationsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the receiver is live only between onResume and
        // onPause. Broadcasts that arrive while the screen is hidden do not reload the list.
        // Unregistering a receiver that was never registered would throw.
        registerReceiver(notificationReceiver, notificationIntentFilter);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(notificationReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initNotificationsList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listNotifications.setLayoutManager(linearLayoutManager);
        listNotifications.setHasFixedSize(true);
        listNotifications.addItemDecoration(new SimpleDividerItemDecoration(this));
        listNotifications.setAdapter(notificationsAdapter);
    }

    @Override
    public void onNotificationClick(Notification notification) {
        // The presenter's update runs asynchronously and navigation does not wait for it, so the
        // next screen opens even if the update fails.
        presenter.openNotification(notification);
        onNotificationOpened(notification);
    }

    @Override
    public void onAdapterEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showNotifications(List<Notification> notificationList) {
        notificationsAdapter.setItems(notificationList);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNotificationOpened(Notification notification) {
        // A transaction id takes precedence over an operation request id, and both null and 0
        // count as absent. For example, transactionId 0 with operationRequestId 7 opens the
        // operation request screen with 7. If both ids are absent, the tap only marks the item and
        // the user stays here.
        if (notification.getTransactionId() != null && notification.getTransactionId() != 0) {
            navigateToTransactionDetail(notification.getTransactionId());
        } else if (notification.getOperationRequestId() != null && notification.getOperationRequestId() != 0) {
            navigateToOperationRequest(notification.getOperationRequestId());
        }
    }

    @Override
    public void onNotificationUpdated(Notification notification) {
        // Reached only after the server confirms the selection, so the row can be redrawn in its
        // read style.
        notificationsAdapter.updateItem(notification);
    }

    private void navigateToTransactionDetail(int transactionId) {
        Bundle extras = new Bundle();
        // This key must match the one the receiving screen looks up, or the id will not arrive.
        extras.putInt("ARG_TRANSACTION_CC_ID", transactionId);
        startActivity(TransactionDetailActivity.newIntent(this, extras));
    }

    private void navigateToOperationRequest(int operationRequestId) {
        Bundle extras = new Bundle();
        extras.putInt("ARG_OPERATION_REQUEST_ID", operationRequestId);
        startActivity(OperationRequestActivity.newIntent(this, extras));
    }
}
