/*
 * Shows one chat conversation and forwards every user action to a ChatDetailMvpPresenter, which
 * calls back through the ChatDetailMvpView methods to fill the header, the message list, the
 * progress indicators and the menu. The presenter is built from the OpenChatData parcelled in the
 * launching intent and attached only once the views are bound. It is also told when the options
 * menu exists, so it can reveal the actions that fit an individual chat with an affiliate or a
 * store, or a group chat. While the screen is resumed, an incoming chat broadcast triggers a
 * refresh of the messages.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.ui.chat.chatdetail.groupinfo.ChatGroupInfoActivity;
import com.telvevan.aplacash.clientes.ui.chat.storedetail.StoreDetailActivity;
import com.telvevan.aplacash.clientes.ui.paystores.payment.PayToStorePaymentActivity;
import com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.SendMoneyConfirmActivity;
import com.telvevan.aplacash.commons.data.model.Message;
import com.telvevan.aplacash.commons.data.model.OpenChatData;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;

import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public class ChatDetailActivity extends BaseMvpActivity implements ChatDetailMvpView,
        ChatMessagesAdapter.OnMessageClickListener, BaseRecyclerAdapter.OnEmptyStateListener {

    public static final int REQUEST_CODE = 4001;
    public static final String TAG = "ChatDetailActivity";
    /**
     * Extras key under which the launcher puts the Parcelable OpenChatData. initVars reads it, and
     * a missing key leaves the presenter with null.
     */
    public static final String ARG_OPEN_CHAT_DATA = "ARG_OPEN_CHAT_DATA";

    /**
     * These four stay null until onCreateOptionsMenu runs. The show...Chat view methods
     * dereference them, so those methods must not be called before onMenuCreated.
     */
    private MenuItem menuItemInfoStore;
    private MenuItem menuItemInfoGroup;
    private MenuItem menuItemExitGroup;
    private MenuItem menuItemPay;

    private ChatDetailMvpPresenter<ChatDetailMvpView> presenter;

    private EmojiPopup emojiPopup;

    private ChatMessagesAdapter messagesAdapter;

    /**
     * Registered only between onResume and onPause, so chat broadcasts that arrive while the
     * screen is not in the foreground do not refresh it.
     */
    private BroadcastReceiver chatNotificationReceiver;
    private IntentFilter chatNotificationIntentFilter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageAvatar)
    ImageView imageAvatar;
    @BindView(R.id.labelTitle)
    TextView labelTitle;
    @BindView(R.id.labelSubtitle)
    TextView labelSubtitle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.listMessages)
    RecyclerView listMessages;
    @BindView(R.id.progress)
    ProgressBar progressList;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.viewInfo)
    View viewInfo;
    @BindView(R.id.labelInfo)
    TextView labelInfo;
    @BindView(R.id.viewSendMessage)
    View viewSendMessage;
    @BindView(R.id.inputMessage)
    EmojiEditText inputMessage;
    @BindView(R.id.progressSend)
    ProgressBar progressSend;
    @BindView(R.id.btnSend)
    View btnSend;
    @BindView(R.id.btnShowEmojis)
    ImageView btnShowEmojis;
    @BindView(R.id.rootView)
    View rootView;

    /**
     * Copies the caller's bundle into the intent extras. The bundle should carry
     * ARG_OPEN_CHAT_DATA, because that is the only key this screen reads.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChatDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    // region Basic lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);

        initViews();

        // Attaching after initViews means every bound view exists before the presenter can call
        // back into this view.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat_detail, menu);

        menuItemInfoStore = menu.findItem(R.id.actionInfoStore);
        menuItemInfoGroup = menu.findItem(R.id.actionInfoGroup);
        menuItemExitGroup = menu.findItem(R.id.actionExitGroup);
        menuItemPay = menu.findItem(R.id.actionPay);
        // The presenter is notified only after all four menu items are cached, so from here on its
        // callbacks can show or hide them.
        presenter.onMenuCreated();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No case consumes the event. Every path falls through to the superclass result, which
        // also covers items not listed here.
        switch (item.getItemId()) {
            case R.id.actionPay:
                onPayClick();
                break;

            case R.id.actionRefresh:
                onRefreshClick();
                break;

            case R.id.actionInfoStore:
                onInfoStoreClick();
                break;

            case R.id.actionInfoGroup:
                onInfoGroupClick();
                break;

            case R.id.actionExitGroup:
                onExitGroupClick();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onPayClick() {
        presenter.onPayClick();
    }

    private void onRefreshClick() {
        presenter.onRefresh();
    }

    private void onInfoStoreClick() {
        presenter.onInfoStoreClick();
    }

    private void onInfoGroupClick() {
        presenter.onInfoGroupClick();
    }

    private void onExitGroupClick() {
        // Leaving a group goes through a confirmation dialog. Only the positive button reaches the
        // presenter, and the negative button just closes the dialog.
        showExitGroupConfirmationDialog();
    }

    private void showExitGroupConfirmationDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.chat_confirm_exit_group)
                .setPositiveButton(getString(R.string.chat_exit_group), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onExitGroup();
                    }
                })
                .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with unregisterReceiver in onPause. Unregistering a receiver that is not
        // registered throws, so both calls must stay in these matching callbacks.
        registerReceiver(chatNotificationReceiver, chatNotificationIntentFilter);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(chatNotificationReceiver);

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji popup and leaves the screen only when no popup is
        // showing. The toolbar arrow behaves the same way, since it calls this method.
        if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }
    // endregion

    // region Init
    @Override
    protected void initVars() {
        messagesAdapter = new ChatMessagesAdapter(this, this);

        Bundle bundle = getIntent().getExtras();
        // With no extras the presenter is still built, just with a null OpenChatData.
        OpenChatData openChatData = bundle != null
                ? (OpenChatData) bundle.getParcelable(ARG_OPEN_CHAT_DATA)
                : null;
        presenter = new ChatDetailPresenter<>(openChatData);

        // The refresh happens only for broadcasts sent with exactly this action string.
        chatNotificationIntentFilter = new IntentFilter("com.telvevan.aplacash.clientes.notification.chat");
        chatNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Refresh messages list when new message is received
                presenter.onRefresh();

                // Stop the broadcast from reaching other receivers
                abortBroadcast();
            }
        };
    }

    @Override
    protected void initViews() {
        // Binding must come first, because every init step below touches bound fields.
        ButterKnife.bind(this);

        initToolbar();
        initMessagesList();
        initSwipeRefreshLayout();
        initEmojis();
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

    private void initMessagesList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout draws adapter position 0 at the bottom, next to the input row, and later
        // positions stack upward.
        layoutManager.setReverseLayout(true);

        listMessages.setLayoutManager(layoutManager);
        listMessages.setHasFixedSize(true);
        listMessages.setAdapter(messagesAdapter);
    }

    private void initSwipeRefreshLayout() {
        // Pull-to-refresh is disabled for the user, but setRefreshing still shows the spinner.
        // showProgressList and hideProgressList use it as the list's loading indicator.
        swipeRefreshLayout.setEnabled(false);
    }

    private void initEmojis() {
        // The popup is anchored to the root view and types into inputMessage. The shown and
        // dismiss listeners swap the button icon between keyboard and smile, so the button always
        // shows the input mode not currently open.
        emojiPopup = EmojiPopup.Builder
                .fromRootView(rootView)
                .setOnEmojiPopupShownListener(new OnEmojiPopupShownListener() {
                    @Override
                    public void onEmojiPopupShown() {
                        btnShowEmojis.setImageResource(R.drawable.ic_keyboard);
                    }
                })
                .setOnEmojiPopupDismissListener(new OnEmojiPopupDismissListener() {
                    @Override
                    public void onEmojiPopupDismiss() {
                        btnShowEmojis.setImageResource(R.drawable.ic_smile);
                    }
                })
                .build(inputMessage);
    }
    // endregion

    @OnClick(R.id.btnShowEmojis)
    public void onShowEmojisClick() {
        emojiPopup.toggle();
    }

    @OnClick(R.id.btnSend)
    public void onSendClick() {
        // escapeJava turns quotes, backslashes, control characters and anything outside printable
        // ASCII into Java escape sequences. For example, Hi "you" becomes Hi \"you\", a line break
        // becomes a backslash followed by n, and an emoji becomes two backslash-u escapes. The
        // text is neither trimmed nor checked for emptiness here, so an empty input still reaches
        // the presenter.
        String text = StringEscapeUtils.escapeJava(inputMessage.getText().toString());
        presenter.onSendMessage(text);
    }

    @Override
    public void onMessageClick(Message message) {
        // Do nothing
    }

    @Override
    public void onAdapterEmpty() {
        // Called by the adapter's empty-state callbacks, so the placeholder tracks whether the
        // adapter holds any messages.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    // region ChatDetailMvpView implementation
    @Override
    public void showReceiverInfo(String receiverName, String receiverProfilePhoto) {
        // Glide shows the placeholder while the photo loads, and also when the URL is null or
        // fails to load.
        Glide.with(this)
                .load(receiverProfilePhoto)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.avatar_placeholder))
                .into(imageAvatar);
        labelTitle.setText(receiverName);
    }

    @Override
    public void showIndividualChatWithAffiliate() {
        labelSubtitle.setText(R.string.chat_individual_affiliate);

        // These methods only reveal menu items and never hide earlier ones, so each chat type adds
        // its own actions on top of the menu's defaults.
        menuItemPay.setVisible(true);
    }

    @Override
    public void showIndividualChatWithStore() {
        labelSubtitle.setText(R.string.chat_individual_store);

        menuItemInfoStore.setVisible(true);
        menuItemPay.setVisible(true);
    }

    @Override
    public void showGroupChat(boolean isMember) {
        labelSubtitle.setText(R.string.chat_group);

        // Group info and exit are offered only to members. A non-member also loses the input row,
        // which is replaced by the explanation text. The member path does not touch the input row,
        // so it keeps the visibility the layout gave it.
        menuItemInfoGroup.setVisible(isMember);
        menuItemExitGroup.setVisible(isMember);

        if (!isMember) {
            viewSendMessage.setVisibility(View.GONE);
            viewInfo.setVisibility(View.VISIBLE);
            labelInfo.setText(R.string.chat_not_member_in_group_explanation);
        }
    }

    @Override
    public void showMessages(List<Message> messages) {
        // Replaces the whole list and then jumps to position 0, which the reversed layout shows at
        // the bottom.
        messagesAdapter.setItems(messages);

        scrollListToStart();
    }

    private void scrollListToStart() {
        // Because recycler is in reverse order (start to end) we use scroll to position 0
        listMessages.scrollToPosition(0);
    }

    @Override
    public void onMessagesError() {
        // A failed load ends the screen: the activity finishes right after the toast.
        showToast(R.string.chat_get_messages_error);
        finish();
    }

    @Override
    public void showProgressList() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgressList() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showProgressSend() {
        // The spinner takes the send button's place, so send cannot be tapped again until
        // hideProgressSend restores the button.
        progressSend.setVisibility(View.VISIBLE);
        btnSend.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressSend() {
        progressSend.setVisibility(View.GONE);
        btnSend.setVisibility(View.VISIBLE);
    }

    @Override
    public void addMessage(Message message) {
        // Appends one message without scrolling, unlike showMessages.
        messagesAdapter.addItem(message);
    }

    @Override
    public void onMessageSent() {
        // The input is cleared only on success. onMessageNotSent leaves the typed text in place so
        // it can be sent again.
        clearMessageInput();
    }

    private void clearMessageInput() {
        inputMessage.setText("");
    }

    @Override
    public void onMessageNotSent() {
        showToast(R.string.chat_send_message_error);
    }

    @Override
    public void onExitGroupSuccess() {
        // After a successful exit the chat is closed, because a former member has nothing more to
        // do here.
        showToast(R.string.chat_exit_group_success);

        finish();
    }

    @Override
    public void navigateToGroupInfo(Integer chatGroupId) {
        Bundle bundle = new Bundle();
        // The id is a boxed Integer, so it travels as Serializable. A null id is stored as null.
        bundle.putSerializable("ARG_GROUP_ID", chatGroupId);

        startActivity(ChatGroupInfoActivity.newIntent(this, bundle));
    }

    @Override
    public void navigateToSendMoney(Person person) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_PERSON", person);

        startActivity(SendMoneyConfirmActivity.newIntent(this, bundle));
    }

    @Override
    public void navigateToPayToStore(Store selectedStore) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_STORE", selectedStore);

        // Started for a result with request code 3002, unlike the other navigations, which use
        // plain startActivity.
        startActivityForResult(PayToStorePaymentActivity.newIntent(this, bundle),
                3002);
    }

    @Override
    public void navigateToStoreInfo(Integer storeId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_USER_ID", storeId);

        startActivity(StoreDetailActivity.newIntent(this, bundle));
    }
    // endregion
}
