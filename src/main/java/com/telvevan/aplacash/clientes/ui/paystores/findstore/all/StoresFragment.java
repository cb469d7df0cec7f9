/*
 * Store list that lets the user search stores by keywords. On creation it inflates
 * fragment_stores_list. Its StoresPresenter is created by initPresenter and attached in
 * onViewCreated, which starts a first fetch. Tapping submit hides the keyboard and asks the
 * presenter for stores matching the trimmed input, with results shown through the base list.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore.all;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.paystores.findstore.BaseStoresListFragment;
import com.telvevan.aplacash.clientes.ui.paystores.findstore.StoresAdapter;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

public class StoresFragment extends BaseStoresListFragment
        implements StoresAdapter.OnStoreClickListener, BaseRecyclerAdapter.OnEmptyStateListener, StoresMvpView {
    /**
     * Hides the base class's TAG, so StoresFragment.TAG is this class's simple name.
     */
    public static final String TAG = StoresFragment.class.getSimpleName();

    @BindView(R.id.inputKeywords)
    AppCompatEditText inputKeywords;


    /**
     * Created in initPresenter, which the base runs from initVars; onViewCreated and onSubmitClick
     * rely on it being set by then.
     */
    private StoresPresenter<StoresMvpView> presenter;


    public StoresFragment() {
    }

    public static StoresFragment newInstance() {
        // The arguments bundle is empty; it is set so getArguments returns a bundle rather than
        // null.
        Bundle args = new Bundle();

        StoresFragment fragment = new StoresFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stores_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching after the base has set up the list means the first results, fetched with the
        // presenter's empty filter, have an adapter to go into.
        presenter.onAttach(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new StoresPresenter<>();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        App.closeKeyboard(getActivity());
        // Trimming means input of only spaces searches with an empty filter, the same query as the
        // first load.
        presenter.findStores(inputKeywords.getText().toString().trim());
    }
}
