/*
 * Builds the send-money screen in a fixed order: onCreate sets the layout, initViews binds the
 * views, adds the favourites tab and mounts that fragment, and only then does the presenter attach
 * and report which search tabs to add. The four fragments and the presenter are created in
 * initVars and kept for the life of the activity, so switching tabs reuses the same instances.
 * Each tab carries a fragment TAG, and mountFragment maps that TAG back to its instance. Both ways
 * forward start the confirmation screen for a result, and only RESULT_OK closes this screen.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.SendMoneyConfirmActivity;
import com.telvevan.aplacash.clientes.ui.sendmoney.favorite.SendMoneyFavoriteFragment;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonFragment;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.dni.SendMoneyDniFragment;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.email.SendMoneyEmailFragment;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.phone.SendMoneyPhoneFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

/**
 * Send money screen: a favourites tab and one tab for each search method (DNI, e-mail, phone) the
 * server allows, sharing one content container that is replaced on every switch. A chosen
 * favourite or a found person goes on to SendMoneyConfirmActivity.
 */
public class SendMoneyActivity extends BaseMvpActivity implements SendMoneyMvpView,
        SendMoneyFavoriteFragment.OnInteractionListener,
        SendMoneyFindPersonFragment.OnInteractionListener {

    public static final String TAG = "SendMoneyActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Attached in onCreate and detached in onDestroy, so the view is attached only while this
     * activity lives.
     */
    private SendMoneyMvpPresenter<SendMoneyMvpView> presenter;

    /**
     * One instance for each tab, reused whenever its tab is selected again, so a fragment mounted
     * a second time is the same object that was replaced earlier.
     */
    private SendMoneyFavoriteFragment favoriteFragment;
    private SendMoneyDniFragment dniFragment;
    private SendMoneyEmailFragment emailFragment;
    private SendMoneyPhoneFragment phoneFragment;

    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, SendMoneyActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_money);

        // Runs before the presenter attaches, so the favourites tab is already first when the
        // search tabs are added after it.
        initViews();

        // Attaching asks for the search methods, which add their tabs to the bound tab layout.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, pairing the attach in onCreate.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        favoriteFragment = SendMoneyFavoriteFragment.newInstance();
        dniFragment = SendMoneyDniFragment.newInstance();
        emailFragment = SendMoneyEmailFragment.newInstance();
        phoneFragment = SendMoneyPhoneFragment.newInstance();
        presenter = new SendMoneyPresenter<>();
    }

    @Override
    protected void initViews() {
        // Binding must come first: initToolbar and initTabLayout use the toolbar and tabLayout
        // fields, which stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        initToolbar();
        initTabLayout();
        // The favourites tab is mounted directly because adding the first tab does not go through
        // the selection listener.
        mountFragment(SendMoneyFavoriteFragment.TAG);
    }

    /**
     * The toolbar arrow calls onBackPressed, so it behaves the same as the system back key.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initTabLayout() {
        // The favourites tab is added before the listener is registered; each tab's tag is the TAG
        // of its fragment, which is what the listener passes to mountFragment.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.send_money_tab_favorites))
                .setTag(SendMoneyFavoriteFragment.TAG));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast holds because every tab is given a String fragment TAG when it is
                // added; reselecting the current tab does nothing, since onTabReselected is empty.
                mountFragment((String) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Replaces the shared content container with the fragment whose TAG equals the given tag, with
     * the same screen title for every tab. For example, the tab tagged SendMoneyEmailFragment.TAG
     * mounts emailFragment. An unknown or null tag matches no branch and leaves the content as it
     * is.
     */
    private void mountFragment(String tag) {
        if (SendMoneyFavoriteFragment.TAG.equals(tag)) {
            navigateHorizontalReplaceToFragment(favoriteFragment, R.id.content,
                    getString(R.string.send_money_screen_title), SendMoneyFavoriteFragment.TAG);
        } else if (SendMoneyDniFragment.TAG.equals(tag)) {
            navigateHorizontalReplaceToFragment(dniFragment, R.id.content,
                    getString(R.string.send_money_screen_title), SendMoneyDniFragment.TAG);
        } else if (SendMoneyEmailFragment.TAG.equals(tag)) {
            navigateHorizontalReplaceToFragment(emailFragment, R.id.content,
                    getString(R.string.send_money_screen_title), SendMoneyEmailFragment.TAG);
        } else if (SendMoneyPhoneFragment.TAG.equals(tag)) {
            navigateHorizontalReplaceToFragment(phoneFragment, R.id.content,
                    getString(R.string.send_money_screen_title), SendMoneyPhoneFragment.TAG);
        }
    }

    @Override
    public void showSearchMethods(boolean dni, boolean email, boolean phone) {
        // Tabs follow the favourites tab in this order; none is selected, so the favourites stay
        // shown.
        if (dni) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.send_money_tab_dni))
                    .setTag(SendMoneyDniFragment.TAG), false);
        }
        // Each flag is checked on its own: with dni false and email and phone true the tabs read
        // favourites, e-mail, phone, and with all three false only favourites remains.
        if (email) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.send_money_tab_email))
                    .setTag(SendMoneyEmailFragment.TAG), false);
        }
        if (phone) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.send_money_tab_phone))
                    .setTag(SendMoneyPhoneFragment.TAG), false);
        }
    }

    @Override
    public void onFavoritePersonSelected(Person person) {
        // Without a body the confirmation screen asks for the amount first.
        Bundle args = new Bundle();
        // This is the only extra; ARG_SEND_MONEY_BODY is left out, so the confirmation screen gets
        // no body.
        args.putParcelable(SendMoneyConfirmActivity.ARG_PERSON, person);
        startActivityForResult(SendMoneyConfirmActivity.newIntent(this, args),
                SendMoneyConfirmActivity.REQUEST_CODE);
    }

    @Override
    public void onPersonFound(Person person, SendMoneyBody sendMoneyBody) {
        // The body already holds amount, password and observations, so the confirmation screen
        // goes straight to the summary.
        Bundle args = new Bundle();
        args.putParcelable(SendMoneyConfirmActivity.ARG_PERSON, person);
        // Both extras travel in the intent, so Person and SendMoneyBody must both be Parcelable.
        args.putParcelable(SendMoneyConfirmActivity.ARG_SEND_MONEY_BODY, sendMoneyBody);
        startActivityForResult(SendMoneyConfirmActivity.newIntent(this, args),
                SendMoneyConfirmActivity.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sent request ends the flow; going back from the confirmation returns to the search.
        if (requestCode == SendMoneyConfirmActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // Any other result, such as RESULT_CANCELED, keeps this screen open on its current
            // tab.
            finish();
        }
    }
}
