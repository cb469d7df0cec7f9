/*
 * Shows the terms and conditions inside the shared terms-and-policy layout. The base fragment
 * drives the lifecycle, and this class supplies three things: the layout, a TermsPresenter created
 * in initPresenter, and that same presenter handed back through getPresenter. The presenter then
 * delivers its content and errors through the TermsMvpView methods.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.TermsAndPolicyFragment;
import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.TermsAndPolicyPresenter;

/**
 * Fragment to show the content of terms and conditions.
 */
public class TermsFragment extends TermsAndPolicyFragment implements TermsMvpView {

    /**
     * Tag under which TermsActivity mounts this fragment.
     */
    public static final String TAG = "TermsFragment";

    /**
     * Stays null until initPresenter runs, so getPresenter returns null before that.
     */
    private TermsPresenter<TermsMvpView> presenter;

    @BindView(R.id.labelTermsAndPolicy)
    TextView labelTermsAndPolicy;

    /**
     * Method that generate the new instance of this fragment.
     *
     * @return {@link TermsFragment}
     */
    public static TermsFragment newInstance() {
        TermsFragment fragment = new TermsFragment();
        // An empty bundle still makes getArguments return a non-null value.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_terms_and_policy, container, false);
    }

    @Override
    protected void initPresenter() {
        presenter = new TermsPresenter<>();
    }

    @Override
    protected TermsAndPolicyPresenter getPresenter() {
        return presenter;
    }

}
