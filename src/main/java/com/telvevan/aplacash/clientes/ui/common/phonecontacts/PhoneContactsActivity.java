/*
 * Lists phone contacts for the user to pick one, with a search box that filters them by text, and
 * returns the picked contact as the activity result. The presenter feeds contacts and progress
 * state back through showContacts, showProgress and hideProgress. The adapter reports when it is
 * empty or not, so the empty view can follow. isSearchActive ties together the search layout, the
 * search menu item and back handling: opening search hides the menu item, and back closes the
 * search before it closes the screen.
 */
package com.telvevan.aplacash.clientes.ui.common.phonecontacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;
import com.telvevan.aplacash.commons.utils.ViewUtils;

import java.util.List;

public class PhoneContactsActivity extends BaseMvpActivity implements PhoneContactsMvpView,
		PhoneContactsAdapter.OnContactClickListener,
		BaseRecyclerAdapter.OnEmptyStateListener {

	public static final String TAG = "PhoneContactsActivity";

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.listPhoneContacts)
	RecyclerView listPhoneContacts;
	@BindView(R.id.emptyView)
	View emptyView;
	@BindView(R.id.progress)
	ProgressBar progressBar;
	@BindView(R.id.inputSearch)
	AppCompatEditText inputSearch;
	@BindView(R.id.btnClearSearch)
	View btnClearSearch;
	@BindView(R.id.layoutSearch)
	View layoutSearch;

	/**
	 * Key under which onContactClick puts the chosen contact in the result bundle.
	 */
	public static final String ARG_CONTACT = "ARG_CONTACT";

	public static final int REQUEST_CODE = 2003;

	private PhoneContactsPresenter<PhoneContactsMvpView> presenter;
	private PhoneContactsAdapter contactsAdapter;

	/**
	 * True while the search layout is open; read by onPrepareOptionsMenu and onBackPressed.
	 */
	private boolean isSearchActive;

	public static Intent newIntent(Context context, Bundle arguments) {
		Intent intent = new Intent(context, PhoneContactsActivity.class);
		intent.putExtras(arguments);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_contacts);

		initViews();
		// presenter is assigned only in initVars, so that must have run before attaching here.
		presenter.onAttach(this);
	}

	@Override
	protected void onDestroy() {
		presenter.onDetach();
		super.onDestroy();
	}

	@Override
	protected void initVars() {
		presenter = new PhoneContactsPresenter<>();
		// This activity is both the click listener and the empty-state listener of the adapter.
		contactsAdapter = new PhoneContactsAdapter(this, this);
	}

	@Override
	protected void initViews() {
		ButterKnife.bind(this);

		initToolbar();
		initContactsList();
		initContactsFilter();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_phone_contacts, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The search action is hidden while search is open, so it cannot be tapped twice;
		// invalidateOptionsMenu reruns this after each change of isSearchActive.
		menu.findItem(R.id.actionSearch).setVisible(!isSearchActive);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.actionSearch) {
			onSearchClick();
		}
		return super.onOptionsItemSelected(item);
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

	private void initContactsList() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		listPhoneContacts.setLayoutManager(layoutManager);
		// setHasFixedSize tells the list that content changes do not resize the RecyclerView
		// itself, letting it skip a relayout.
		listPhoneContacts.setHasFixedSize(true);
		listPhoneContacts.addItemDecoration(new SimpleDividerItemDecoration(this));
		listPhoneContacts.setAdapter(contactsAdapter);
	}

	private void initContactsFilter() {
		inputSearch.addTextChangedListener(new TextWatcher() {
			/**
			 * This method is called to notify you that, within <code>s</code>,
			 * the <code>count</code> characters beginning at <code>start</code>
			 * are about to be replaced by new text with length <code>after</code>.
			 * It is an error to attempt to make changes to <code>s</code> from
			 * this callback.
			 *
			 * @param s     character sequence
			 * @param start start index
			 * @param count replaced text count
			 * @param after replacement text length
			 */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Do nothing
			}

			/**
			 * This method is called to notify you that, within <code>s</code>,
			 * the <code>count</code> characters beginning at <code>start</code>
			 * have just replaced old text that had length <code>before</code>.
			 * It is an error to attempt to make changes to <code>s</code> from
			 * this callback.
			 *
			 * @param s      character sequence
			 * @param start  start index
			 * @param before replaced text length
			 * @param count  replacement text count
			 */
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Do nothing
			}

			/**
			 * This method is called to notify you that, somewhere within
			 * <code>s</code>, the text has been changed.
			 * Shows the clear button while there is text and filters the
			 * contacts with it.
			 *
			 * @param s character sequence
			 */
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					btnClearSearch.setVisibility(View.GONE);
				} else {
					btnClearSearch.setVisibility(View.VISIBLE);
				}
				// Every change is passed on, including an empty string, so clearing the box also
				// asks the presenter to filter again.
				presenter.filterContacts(s.toString());
			}
		});
	}

	private void onSearchClick() {
		layoutSearch.setVisibility(View.VISIBLE);
		isSearchActive = true;

		ViewUtils.requestFocus(this, inputSearch);
		// The menu is invalidated after isSearchActive turns true, so onPrepareOptionsMenu now
		// hides the search action.
		invalidateOptionsMenu();
	}

	@OnClick(R.id.btnClearSearch)
	public void onClearSearchClick() {
		// Setting empty text fires afterTextChanged, which hides the clear button and sends an
		// empty filter to the presenter.
		inputSearch.setText("");
	}

	/**
	 * Callback that is invoked when a phone contact is clicked
	 *
	 * @param phoneContact the clicked contact
	 */
	@Override
	public void onContactClick(PhoneContact phoneContact) {
		Bundle bundle = new Bundle();
		bundle.putParcelable(ARG_CONTACT, phoneContact);
		// The contact travels back under ARG_CONTACT through setOkResultWithData, and the screen
		// closes right after.
		setOkResultWithData(bundle);
		finish();
	}

	/**
	 * Callback used to notify the register that there are
	 * no items in the adapter
	 */
	@Override
	public void onAdapterEmpty() {
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Callback used to notify the register that the adapter
	 * contains at least one element
	 */
	@Override
	public void onAdapterNotEmpty() {
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void showContacts(List<PhoneContact> contacts) {
		// The adapter's empty-state callbacks then toggle emptyView.
		contactsAdapter.setItems(contacts);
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
	public void onBackPressed() {
		// With search open, the first back press only closes the search; a second one leaves the
		// screen.
		if (isSearchActive) {
			hideSearchInput();
		} else {
			super.onBackPressed();
		}
	}

	private void hideSearchInput() {
		// Clearing the text first refilters with an empty string before the search layout is
		// hidden. Then the flag drops, so the invalidated menu shows the search action again, and
		// the keyboard closes.
		onClearSearchClick();
		layoutSearch.setVisibility(View.GONE);
		isSearchActive = false;
		invalidateOptionsMenu();
		App.closeKeyboard(this);
	}

}
