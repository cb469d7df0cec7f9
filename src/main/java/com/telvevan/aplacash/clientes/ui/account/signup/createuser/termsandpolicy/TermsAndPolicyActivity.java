package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

/**
 * Base of the terms and the privacy policy screens: a toolbar over one content container, where
 * each subclass mounts its own fragment.
 */
public abstract class TermsAndPolicyActivity extends BaseMvpActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_with_toolbar);
        initViews();
    }

    @Override
    protected void initVars() {
        // nothing
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            mountFragment();
        }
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

    /**
     * Shows the screen's fragment in R.id.content.
     */
    protected abstract void mountFragment();
}
