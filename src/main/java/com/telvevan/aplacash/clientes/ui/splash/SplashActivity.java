package com.telvevan.aplacash.clientes.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.telvevan.aplacash.clientes.data.SessionManager;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;
import com.telvevan.aplacash.clientes.ui.login.LoginActivity;
import com.telvevan.aplacash.clientes.ui.login.terms.AcceptTermsActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Launcher, and where logout lands: with a session token and a stored user it opens Home, or the
 * terms screen while the user still has terms to accept; otherwise it opens Login. It shows nothing
 * itself and closes once it has routed.
 */
public class SplashActivity extends BaseMvpActivity {

    public static final String TAG = "SplashActivity";

    private SessionManager sessionManager;
    private UserRepository userRepository;
    private CompositeDisposable compositeDisposable;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        route();
    }

    @Override
    protected void initVars() {
        sessionManager = SessionManager.getInstance();
        userRepository = UserRepository.getInstance();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void initViews() {
        // No views: the screen routes right away.
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    private void route() {
        // Without a token every call but sign-in would be refused, so a stored user alone is not
        // enough to go on.
        if (TextUtils.isEmpty(sessionManager.getToken())) {
            navigateToLogin();
            return;
        }

        compositeDisposable.add(userRepository.getCurrentUser()
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(@NonNull User user) throws Exception {
                        // acceptTerms is true while the terms are still to be accepted, as at
                        // sign-in; accepting them stores false.
                        if (user.isAcceptTerms()) {
                            navigateToAcceptTerms();
                        } else {
                            navigateToHome();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.d(TAG, "onError() - " + throwable.getLocalizedMessage());
                        navigateToLogin();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // No stored user.
                        navigateToLogin();
                    }
                }));
    }

    private void navigateToLogin() {
        startActivity(LoginActivity.newIntent(this, new Bundle()));
        finish();
    }

    private void navigateToAcceptTerms() {
        startActivity(AcceptTermsActivity.newIntent(this, new Bundle()));
        finish();
    }

    private void navigateToHome() {
        startActivity(HomeActivity.newIntent(this, new Bundle()));
        finish();
    }
}
