/*
 * Runs a two-step password recovery flow under a toolbar with a back arrow. On a fresh start it
 * mounts the step-one fragment into the content container. When step one reports that the email
 * was sent, it mounts step two with that email. When step two reports success, it shows a
 * confirmation toast and finishes. Each fragment casts the context it attaches to into its own
 * listener interface and throws if the cast is impossible, so this activity has to keep
 * implementing both interfaces.
 */
package com.telvevan.aplacash.clientes.ui.login.recoverpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.login.recoverpassword.stepone.RecoverPasswordStepOneFragment;
import com.telvevan.aplacash.clientes.ui.login.recoverpassword.steptwo.RecoverPasswordStepTwoFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class RecoverPasswordActivity extends BaseMvpActivity
        implements RecoverPasswordStepOneFragment.OnFragmentInteractionListener,
        RecoverPasswordStepTwoFragment.OnFragmentInteractionListener {

    public static final String TAG = "RecoverPasswordActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    // ---------------------------------------------------------------------------------------------

    public static Intent newIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, RecoverPasswordActivity.class);
        intent.putExtras(extras);

        return intent;
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting main content
        setContentView(R.layout.activity_fragment_container_with_toolbar);
        // Binding has to come after setContentView so the toolbar field can be found in the
        // inflated layout. initViews, called next, dereferences that field.
        ButterKnife.bind(this);

        initViews();

        // On recreation the fragment manager restores the fragments that were showing, so step one
        // is mounted only when there is no saved state.
        if (savedInstanceState == null) {
            mountStepOneFragment();
        }
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected void initVars() {

    }

    /**
     * Called directly from onCreate after binding, so the toolbar field is already set here.
     */
    @Override
    protected void initViews() {
        initToolbar();
    }

    // ---------------------------------------------------------------------------------------------

    // Toolbar --------------------------------------------------------------------------------------

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // The back arrow calls onBackPressed, so it acts exactly like the system back button on
        // whatever back stack navigateHorizontalToFragment has built.
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                }
        );
    }

    // ---------------------------------------------------------------------------------------------

    private void mountStepOneFragment() {
        // Both steps use the same content container and the same title string; each one is
        // distinguished only by its fragment and its TAG.
        navigateHorizontalToFragment(
                RecoverPasswordStepOneFragment.newInstance(),
                R.id.content,
                getString(R.string.login_recover_password),
                RecoverPasswordStepOneFragment.TAG
        );
    }

    private void mountStepTwoFragment(String email) {
        navigateHorizontalToFragment(
                RecoverPasswordStepTwoFragment.newInstance(email),
                R.id.content,
                getString(R.string.login_recover_password),
                RecoverPasswordStepTwoFragment.TAG
        );
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public void onEmailSent(String email) {
        // The email here is the one the server has already accepted in step one. It reaches step
        // two through that fragment's arguments.
        mountStepTwoFragment(email);
    }

    @Override
    public void onPasswordRecovered() {
        // The toast is shown before finish, and finishing closes the whole flow, including the
        // step-two fragment.
        showToast(R.string.login_password_recovered);
        finish();
    }
}
