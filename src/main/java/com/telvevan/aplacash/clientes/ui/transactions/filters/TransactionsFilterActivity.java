/*
 * Shows a form for editing a transactions filter and returns the edited filter as the activity
 * result. The caller packs a filter and its option lists into the intent under ARG_FILTER and
 * ARG_FILTER_DATA. initVars reads them into a presenter. onCreate binds the views and then
 * attaches the presenter, which calls back showFilterValues to fill the spinners and preselect the
 * current values. On submit the widget values go to the presenter's onFilterSet, which updates the
 * filter and calls setFilter; setFilter stores it under ARG_FILTER as an OK result and closes the
 * screen.
 */
package com.telvevan.aplacash.clientes.ui.transactions.filters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.OperationRequestStatus;
import com.telvevan.aplacash.clientes.data.model.TransactionType;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilter;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilterData;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

import java.util.List;

public class TransactionsFilterActivity extends BaseMvpActivity implements TransactionsFilterMvpView {

    public static final int REQUEST_CODE = 8000;
    public static final String TAG = "TransactionsFilterActivity";
    /**
     * Key for the incoming filter extra and also for the filter in the result bundle, so the
     * caller reads the result with the same key it sent.
     */
    public static final String ARG_FILTER = "ARG_FILTER";
    public static final String ARG_FILTER_DATA = "ARG_FILTER_DATA";

    private TransactionsFilterMvpPresenter<TransactionsFilterMvpView> presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.inputKeywords)
    TextInputEditText inputKeywords;
    @BindView(R.id.spinnerExtensions)
    AppCompatSpinner spinnerExtensions;
    @BindView(R.id.spinnerInterval)
    AppCompatSpinner spinnerInterval;
    @BindView(R.id.spinnerType)
    AppCompatSpinner spinnerType;
    @BindView(R.id.spinnerStatus)
    AppCompatSpinner spinnerStatus;
    @BindView(R.id.swithShowCanceled)
    SwitchCompat switchShowCanceled;

    /**
     * The bundle must hold ARG_FILTER and ARG_FILTER_DATA entries, because initVars casts exactly
     * those two arguments.
     */
    public static Intent newIntent(Context context, Bundle data) {
        Intent intent = new Intent(context, TransactionsFilterActivity.class);
        intent.putExtras(data);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions_filters);

        // Views must be bound before onAttach, because attaching makes the presenter call
        // showFilterValues at once, and that sets adapters and selections on these spinners.
        initViews();

        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        TransactionsFilter filter = (TransactionsFilter) getArgument(ARG_FILTER);
        TransactionsFilterData data = (TransactionsFilterData) getArgument(ARG_FILTER_DATA);

        // The presenter keeps these references, and the filter it later edits is this same object,
        // which is what goes back in the result.
        presenter = new TransactionsFilterPresenter<>(filter, data);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        initToolbar();
        // Only the interval spinner gets a fixed resource list here; the type, status and
        // extension spinners get their adapters later in showFilterValues. The resource entries
        // must stay in the order 0 to 3 that the day mapping in showFilterValues and the presenter
        // relies on.
        initIntervalSpinner();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initIntervalSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.transactions_intervals,
                R.layout.spinner_item_transactions_interval);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerInterval.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_transactions_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionClear) {
            onClearClick();
        }
        // Clear is handled here, but the item still goes to the superclass, whose return value is
        // used.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets only the widgets; the filter object does not change until submit.
     */
    private void onClearClick() {
        inputKeywords.setText("");
        // Position 0 stands for the 7-day interval in the presenter's mapping.
        spinnerInterval.setSelection(0);
        spinnerStatus.setSelection(0);
        spinnerType.setSelection(0);
        spinnerExtensions.setSelection(0);
        switchShowCanceled.setChecked(false);
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        // Surrounding spaces are trimmed, so "  abc " is sent as "abc".
        String keywords = inputKeywords.getText().toString().trim();
        int interval = spinnerInterval.getSelectedItemPosition();
        // These casts hold because showFilterValues builds the adapters from lists of exactly
        // these types.
        TransactionType type = (TransactionType) spinnerType.getSelectedItem();
        OperationRequestStatus status = (OperationRequestStatus) spinnerStatus.getSelectedItem();
        User user = (User) spinnerExtensions.getSelectedItem();
        boolean showCanceled = switchShowCanceled.isChecked();
        presenter.onFilterSet(keywords, interval, type, status, user, showCanceled);
    }

    @Override
    public void setFilter(TransactionsFilter filter) {
        Bundle data = new Bundle();
        data.putParcelable(ARG_FILTER, filter);
        // The result carries the edited filter under the same key the caller used to send it.
        setOkResultWithData(data);
        finish();
    }

    @Override
    public void showFilterValues(TransactionsFilter filter, TransactionsFilterData data) {
        // Adapters are set first so the positions found below refer to these same lists.
        initTransactionTypeSpinner(data.getTransactionTypes());
        initOperationRequestStatusSpinner(data.getOperationRequestStatuses());
        initExtensionsSpinner(data.getUserExtensions());
        // Each block runs a linear search for the list item that matches the stored value. If
        // nothing matches, the position stays -1 and the spinner keeps its default first item.
        if (filter.getType() != null) {
            int typePosition = -1;
            for (int i = 0; i < data.getTransactionTypes().size(); i++) {
                // Types and statuses are matched by getId against the id stored in the filter.
                if (data.getTransactionTypes().get(i).getId().equals(filter.getType())) {
                    typePosition = i;
                    break;
                }
            }
            if (typePosition >= 0) {
                spinnerType.setSelection(typePosition);
            }
        }
        if (filter.getStatus() != null) {
            int statusPosition = -1;
            for (int i = 0; i < data.getOperationRequestStatuses().size(); i++) {
                if (data.getOperationRequestStatuses().get(i).getId().equals(filter.getStatus())) {
                    statusPosition = i;
                    break;
                }
            }
            if (statusPosition >= 0) {
                spinnerStatus.setSelection(statusPosition);
            }
        }
        if (filter.getUser() != null) {
            int userPosition = -1;
            for (int i = 0; i < data.getUserExtensions().size(); i++) {
                // Users are matched by user id, because the filter holds a whole User rather than
                // an id.
                if (data.getUserExtensions().get(i).getUserId().equals(filter.getUser().getUserId())) {
                    userPosition = i;
                    break;
                }
            }
            if (userPosition >= 0) {
                spinnerExtensions.setSelection(userPosition);
            }
        }

        inputKeywords.setText(filter.getKeywords());
        // Puts the cursor at the end of the restored text.
        inputKeywords.setSelection(inputKeywords.length());
        switchShowCanceled.setChecked(filter.isShowCanceled());
        // Reverses the presenter's position-to-days mapping: for example, an interval of 30
        // selects position 2. Any other value leaves the spinner at its current selection.
        switch (filter.getInterval()) {
            case 7:
                spinnerInterval.setSelection(0);
                break;
            case 15:
                spinnerInterval.setSelection(1);
                break;
            case 30:
                spinnerInterval.setSelection(2);
                break;
            case 1000:
                spinnerInterval.setSelection(3);
                break;
        }
    }

    /**
     * Each item is shown through ArrayAdapter, which displays the item's toString. The status and
     * extension methods below follow the same pattern for their spinners.
     */
    private void initTransactionTypeSpinner(List<TransactionType> transactionTypes) {
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item_transactions_interval, transactionTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerType.setAdapter(adapter);
    }

    private void initOperationRequestStatusSpinner(List<OperationRequestStatus> operationRequestStatuses) {
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item_transactions_interval, operationRequestStatuses);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStatus.setAdapter(adapter);
    }

    private void initExtensionsSpinner(List<User> userExtensions) {
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item_transactions_interval, userExtensions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerExtensions.setAdapter(adapter);
    }

}
