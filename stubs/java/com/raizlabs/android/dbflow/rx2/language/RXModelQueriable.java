/*
 * Stand-in for DBFlow's RX model queriable (RxJava 2 module): a table query as a Maybe or a
 * Completable.
 */
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.language.From;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Action;

import java.util.concurrent.Callable;

public class RXModelQueriable<T> {

    private final From<T> query;

    RXModelQueriable(From<T> query) {
        this.query = query;
    }

    /**
     * Emits the first row as a model, or completes empty when there is none.
     */
    public Maybe<T> querySingle() {
        return Maybe.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return query.querySingle();
            }
        });
    }

    public Completable execute() {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                query.execute();
            }
        });
    }
}
