/*
 * Persists, updates, reads and deletes User rows through DBFlow, behind a lazily created
 * singleton. saveUser combines a login response and a separate balance response into one User
 * before writing it, and updateUser re-saves a User the caller already holds. getCurrentUser and
 * deleteCurrentUser return RxJava types, so nothing runs until a caller subscribes.
 */
package com.telvevan.aplacash.clientes.data.local;

import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.AuthResponse;
import com.telvevan.aplacash.clientes.data.remote.response.BalanceResponse;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * UserLocal used to interact with user table inside local database.
 */
public class UserLocal {

    private static final String TAG = "UserLocal";
    private static UserLocal instance;

    private UserLocal() {}

    public static UserLocal getInstance() {
        if (instance == null) {
            instance = new UserLocal();
        }
        return instance;
    }

    public void saveUser(AuthResponse authResponse, BalanceResponse balanceResponse) {
        // The balance comes from the other response and is set before save, so it is written in
        // the same save as the login data.
        User user = User.fromAuthResponse(authResponse);
        user.setBalance(balanceResponse.getBalance());
        user.save();
    }

    public void updateUser(User currentUser) {
        currentUser.save();
    }

    /**
     * Selects from the user table with no filter and takes a single row; the Maybe completes empty
     * when the table has no rows.
     */
    public Maybe<User> getCurrentUser() {
        return RXSQLite.rx(SQLite.select()
                .from(User.class))
                .querySingle();
    }

    /**
     * The delete has no where clause, so it removes every row of the user table once the
     * Completable is subscribed.
     */
    public Completable deleteCurrentUser() {
        return RXSQLite.rx(SQLite.delete(User.class))
                .execute();
    }
}
