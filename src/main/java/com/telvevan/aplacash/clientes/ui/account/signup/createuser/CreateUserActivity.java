/*
 * Hosts the sign-up form. It reads the create-extension flag from the launching intent's extras
 * and sets up a closeable toolbar. On first creation it places a CreateUserFragment built with
 * that flag into the content container.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class CreateUserActivity extends BaseMvpActivity {

  public static final String TAG = "CreateUserActivity";

  public static final int REQUEST_CODE = 1003;

  /**
   * Extras key for the boolean flag; if it is absent, or there are no extras at all,
   * createExtension stays false and a plain user is created.
   */
  public static final String ARG_CREATE_EXTENSION = "ARG_CREATE_EXTENSION";

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  private boolean createExtension;

  public static Intent newIntent(Context context, Bundle args) {
    Intent intent = new Intent(context, CreateUserActivity.class);
    intent.putExtras(args);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_user);
    ButterKnife.bind(this);

    initViews();
    // Only on a fresh start: after recreation the fragment manager restores the existing fragment,
    // and adding another would stack a duplicate.
    if (savedInstanceState == null) {
      mountCreateUserFragment();
    }
  }

  @Override
  protected void initVars() {
    Bundle args = getIntent().getExtras();
    if (args != null) {
      createExtension = args.getBoolean(ARG_CREATE_EXTENSION);
    }
  }

  @Override
  protected void initViews() {
    initToolbar();
  }

  private void initToolbar() {
    setSupportActionBar(toolbar);
    // The close icon just finishes the activity, discarding whatever was typed.
    toolbar.setNavigationIcon(R.drawable.ic_close_white);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void mountCreateUserFragment() {
    CreateUserFragment fragment = CreateUserFragment.newInstance(createExtension);
    navigateHorizontalToFragment(fragment, R.id.content,
        getString(R.string.signup_screen_title), CreateUserFragment.TAG);
  }
}
