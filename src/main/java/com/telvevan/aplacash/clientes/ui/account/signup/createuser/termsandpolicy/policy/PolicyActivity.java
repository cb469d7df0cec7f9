/*
 * Opens the privacy policy screen by reusing the shared terms-and-policy activity, which only has
 * to say which fragment, title and tag to mount.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.policy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.TermsAndPolicyActivity;

public class PolicyActivity extends TermsAndPolicyActivity {

    /**
     * Copies every entry of args into the intent's extras so the launched screen receives them.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void mountFragment() {
        navigateHorizontalToFragment(PolicyFragment.newInstance(), R.id.content,
                getString(R.string.terms_policy_policy_screen_title),
                PolicyFragment.TAG);
    }
}
