/*
 * onCreate sets the layout and then runs initViews, which binds the views, builds the toolbar and
 * two tagged tabs, and mounts the all-stores list. Mounting needs initVars to have filled both
 * fragment fields before initViews runs. Each tab carries its fragment's TAG, and the selection
 * listener maps that tag back to one of the two fragment fields. A store reported through
 * OnInteractionListener is packed into a bundle for the payment activity, which is started for a
 * result so that a successful payment also closes this screen.
 */
package com.telvevan.aplacash.clientes.ui.paystores;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.ui.paystores.findstore.BaseStoresListFragment;
import com.telvevan.aplacash.clientes.ui.paystores.findstore.all.StoresFragment;
import com.telvevan.aplacash.clientes.ui.paystores.findstore.favorites.FavoriteStoresFragment;
import com.telvevan.aplacash.clientes.ui.paystores.payment.PayToStorePaymentActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

/**
 * Pay to store screen: two tabs, all stores (with search) and favourite stores, sharing one
 * content container that is replaced on every switch. Picking a store opens
 * PayToStorePaymentActivity for it.
 */
public class PayToStoreActivity extends BaseMvpActivity
        implements BaseStoresListFragment.OnInteractionListener {

    public static final String TAG = "PayToStoreActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private StoresFragment storesFragment;
    private FavoriteStoresFragment favoriteStoresFragment;

    public static Intent newIntent(Context context, Bundle args) {
        // Copies the extras from args into an explicit intent for this activity.
        Intent intent = new Intent(context, PayToStoreActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because ButterKnife looks up the toolbar and
        // tab layout in it.
        setContentView(R.layout.activity_pay_to_store);
        initViews();
    }

    @Override
    protected void initVars() {
        // Fragments are created once and reused, so switching tabs keeps their instances.
        storesFragment = StoresFragment.newInstance();
        favoriteStoresFragment = FavoriteStoresFragment.newInstance();
    }

    @Override
    protected void initViews() {
        // Binding comes first because initToolbar and initTabLayout both use the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        initTabLayout();
        // The first tab is mounted directly because adding it does not go through the selection
        // listener.
        mountStoresFragment();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // The toolbar's back arrow behaves exactly like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initTabLayout() {
        // The tab text is only for display; the tag, the fragment's TAG constant, is what the
        // listener uses to choose the fragment.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.stores_tab_all))
                .setTag(StoresFragment.TAG));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.stores_tab_favorites))
                .setTag(FavoriteStoresFragment.TAG));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab with no tag, or with a tag matching neither constant, mounts nothing.
                String tag = (String) tab.getTag();

                if (tag != null && tag.equals(StoresFragment.TAG)) {
                    mountStoresFragment();
                }

                if (tag != null && tag.equals(FavoriteStoresFragment.TAG)) {
                    mountFavoriteStoresFragment();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so tapping it again does not replace its
            // fragment.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Both tabs share the content container and the screen title; only the fragment instance and
     * its tag differ.
     */
    private void mountStoresFragment() {
        navigateHorizontalReplaceToFragment(storesFragment, R.id.content,
                getString(R.string.stores_pay_store_screen_title), StoresFragment.TAG);
    }

    private void mountFavoriteStoresFragment() {
        navigateHorizontalReplaceToFragment(favoriteStoresFragment, R.id.content,
                getString(R.string.stores_pay_store_screen_title), FavoriteStoresFragment.TAG);
    }

    @Override
    public void onStoreSelected(Store store) {
        Bundle args = new Bundle();
        // The store travels as a Parcelable under the key the payment activity defines, so both
        // screens agree on where to find it.
        args.putParcelable(PayToStorePaymentActivity.ARG_STORE, store);
        // The payment activity's own request code is used here and checked again in
        // onActivityResult.
        startActivityForResult(PayToStorePaymentActivity.newIntent(this, args),
                PayToStorePaymentActivity.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sent payment ends the flow; going back from the payment returns to the store list.
        if (requestCode == PayToStorePaymentActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
