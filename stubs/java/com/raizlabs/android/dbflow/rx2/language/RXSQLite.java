/*
 * Stand-in for DBFlow's RXSQLite (RxJava 2 module): wraps a query so that it runs when the returned
 * Maybe or Completable is subscribed to, on the subscribing thread.
 */
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.language.From;

public class RXSQLite {

    public static <T> RXModelQueriable<T> rx(From<T> query) {
        return new RXModelQueriable<>(query);
    }
}
