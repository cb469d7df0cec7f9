/*
 * Abstract fragment that inflates a layout holding a single text label and shows whatever text its
 * presenter passes to showContent. Subclasses create the presenter in initPresenter and return it
 * from getPresenter. onViewCreated then attaches this fragment, which in TermsAndPolicyPresenter
 * triggers doGetContent.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;

public abstract class TermsAndPolicyFragment extends BaseMvpFragment implements TermsAndPolicyMvpView {
 
  @BindView(R.id.labelTermsAndPolicy)
  TextView labelTermsAndPolicy;

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.content_terms_and_policy, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getPresenter().onAttach(this);
  }

  @Override protected void initVars() {
    initPresenter();
  }

  protected abstract void initPresenter();

  @Override protected abstract TermsAndPolicyPresenter<TermsAndPolicyMvpView> getPresenter();

  @Override protected void initViews() {

  }
  
  @Override public void showContent(String content) {
    // Relies on labelTermsAndPolicy having been bound by ButterKnife from its @BindView id.
    labelTermsAndPolicy.setText(content);
  }

}
