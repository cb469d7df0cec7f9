/*
 * Lets the user search localities by typing and returns the chosen one to the calling activity.
 * Each edit of the input runs onLocalityTyped, which toggles the clear button and, from three
 * characters on, replaces any pending remote search with a new one whose reply fills or empties
 * the adapter. compositeDisposable holds that search and is disposed in onDestroy, which cancels
 * it. Tapping a row calls back onLocalityClick, which puts the Locality under ARG_LOCALITY in a
 * RESULT_OK intent and finishes.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.findlocality;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Locality;
import com.telvevan.aplacash.clientes.data.remote.LocalityRemote;
import com.telvevan.aplacash.clientes.data.remote.request.FindLocalityBody;
import com.telvevan.aplacash.clientes.data.remote.response.LocalityResponse;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class FindLocalityActivity extends BaseMvpActivity implements LocalityAdapter.OnLocalityClickListener,
        BaseRecyclerAdapter.OnEmptyStateListener {

    public static final String ARG_LOCALITY = "ARG_LOCALITY";

    public static final int REQUEST_CODE = 100;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.inputLocality)
    EditText inputLocality;

    @BindView(R.id.listLocalities)
    RecyclerView listLocalities;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.btnClearSearch)
    View btnClearSearch;

    /**
     * Holds at most the current search subscription; disposing it in onDestroy cancels that
     * search, and doFinally checks its disposed flag to decide whether to touch the views.
     */
    private CompositeDisposable compositeDisposable;

    private LocalityRemote localityRemote;

    private LocalityAdapter localityAdapter;

    /**
     * The in-flight search, kept so the next edit can remove it from compositeDisposable, which
     * also disposes it; null when no search is pending.
     */
    private Disposable searchDisposable;

    /**
     * Builds the launch intent, copying the entries of args into its extras.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, FindLocalityActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_locality);
        ButterKnife.bind(this);
        // initViews sets the adapter built in initVars on the list, so initVars must already have
        // run by this point.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing marks compositeDisposable as disposed before it cancels the pending search, so
        // that search's doFinally finds isDisposed true and leaves the destroyed views alone.
        compositeDisposable.dispose();
    }

    @Override
    protected void initVars() {
        compositeDisposable = new CompositeDisposable();
        localityRemote = LocalityRemote.getInstance();
        localityAdapter = new LocalityAdapter(this, this);
    }

    @Override
    protected void initViews() {
        initToolbar();
        initLocalitiesList();
        initInputLocalityTextWatcher();
    }

    @OnClick(R.id.btnClearSearch)
    public void onClearSearchClick() {
        // Setting empty text fires afterTextChanged, so onLocalityTyped has already cancelled any
        // pending search before the list is emptied here.
        inputLocality.setText("");
        localityAdapter.clearItems();
        hideClearSearchButton();
    }

    @Override
    public void onLocalityClick(Locality locality) {
        Intent data = new Intent();
        Bundle args = new Bundle();
        args.putParcelable(ARG_LOCALITY, locality);
        data.putExtras(args);
        // The caller reads the picked locality from the result extras under ARG_LOCALITY.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onAdapterEmpty() {

    }

    @Override
    public void onAdapterNotEmpty() {

    }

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

    private void initLocalitiesList() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        listLocalities.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip re-measuring the list itself each time the adapter's
        // contents change.
        listLocalities.setHasFixedSize(true);
        listLocalities.addItemDecoration(new SimpleDividerItemDecoration(this));
        listLocalities.setAdapter(localityAdapter);
    }

    private void initInputLocalityTextWatcher() {
        inputLocality.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged sees the whole current text, so each edit passes the full
                // query, not just the changed characters.
                String text = editable.toString();
                FindLocalityActivity.this.onLocalityTyped(text);
            }
        });
    }

    /**
     * Every keystroke of three or more characters starts a new request; any earlier one is
     * cancelled, so only the reply for the current text fills the list.
     */
    private void onLocalityTyped(String locality) {
        // Any text at all shows the clear button, even one or two characters that are still too
        // short to search.
        if (locality.length() > 0) {
            showClearSearchButton();
        } else {
            hideClearSearchButton();
        }

        // Removing from the composite also disposes the old search; its doFinally then runs and
        // shows the list again before the new doOnSubscribe hides it.
        if (searchDisposable != null) {
            compositeDisposable.remove(searchDisposable);
            searchDisposable = null;
        }

        // Search only once at least three characters have been typed
        if (locality.length() > 2) {
            // While a search runs the spinner replaces the list; for example, typing "abc" starts
            // a search, and typing "abcd" before its reply cancels it and starts one for "abcd".
            searchDisposable = localityRemote.findLocality(new FindLocalityBody(locality))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            progressBar.setVisibility(View.VISIBLE);
                            listLocalities.setVisibility(View.GONE);
                        }
                    })
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            // Skip view updates once the activity has been destroyed
                            if (compositeDisposable.isDisposed()) {
                                return;
                            }

                            // Reached after success, error or cancellation alike, so the spinner
                            // does not stay up once a search ends while the activity is alive.
                            progressBar.setVisibility(View.GONE);
                            listLocalities.setVisibility(View.VISIBLE);
                        }
                    })
                    .subscribe(new Consumer<LocalityResponse>() {
                        @Override
                        public void accept(@NonNull LocalityResponse response) throws Exception {
                            handleFindLocalityResponse(response);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            onFindLocalityError();
                        }
                    });
            // Adding to the composite ties the search to the activity's lifetime, so onDestroy
            // cancels it.
            compositeDisposable.add(searchDisposable);
        }
    }

    private void hideClearSearchButton() {
        btnClearSearch.setVisibility(View.GONE);
    }

    private void showClearSearchButton() {
        btnClearSearch.setVisibility(View.VISIBLE);
    }

    private void handleFindLocalityResponse(LocalityResponse response) {
        // An unsuccessful response empties the list, the same as a failed request does in
        // onFindLocalityError.
        if (response.isSuccessful()) {
            localityAdapter.setItems(response.getLocalities());
        } else {
            localityAdapter.clearItems();
        }
    }

    private void onFindLocalityError() {
        localityAdapter.clearItems();
    }
}
