/*
 * Hosts a full-screen step where the user scans an identity document, and returns the resulting
 * Person to the activity that started it. newIntent copies the caller's bundle into the launching
 * intent. onCreate binds and sets up the toolbar, and it mounts FindPersonFragment in R.id.content
 * only on a fresh start. When the fragment reports a Person through OnInteractionListener, the
 * activity puts it as a Parcelable under ARG_PERSON, sets RESULT_OK and finishes. Closing from the
 * toolbar finishes without setting a result.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.findperson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class FindPersonActivity extends BaseMvpActivity implements FindPersonFragment.OnInteractionListener {

    /**
     * Key for the Person in the result intent; callers should read it through this constant rather
     * than its string value.
     */
    public static final String ARG_PERSON = "ARG_STORE";

    /**
     * Request code offered to callers for startActivityForResult; nothing in this class checks it.
     */
    public static final int REQUEST_CODE = 1001;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, FindPersonActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_with_toolbar);
        // Binding has to follow setContentView so the toolbar is found, and it has to precede
        // initViews, which uses it.
        ButterKnife.bind(this);
        initViews();
        // After recreation the fragment manager has already restored the fragment, and mounting it
        // again would add a second copy.
        if (savedInstanceState == null) {
            mountFindPersonFragment();
        }
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initViews() {
        initToolbar();
    }

    @Override
    public void onFindPersonSuccess(Person person) {
        Intent intent = new Intent();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PERSON, person);
        intent.putExtras(args);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The close icon replaces the usual up arrow, and tapping it finishes with no result set, so
     * the caller gets RESULT_CANCELED.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void mountFindPersonFragment() {
        navigateHorizontalToFragment(FindPersonFragment.newInstance(),
                R.id.content, getString(R.string.signup_find_person), FindPersonFragment.TAG);
    }
}
