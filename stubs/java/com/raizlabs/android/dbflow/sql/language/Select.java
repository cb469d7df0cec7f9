/*
 * Stand-in for DBFlow's Select: the projection of a query, waiting for its table.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    private final String queryStart;

    Select(String queryStart) {
        this.queryStart = queryStart;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(queryStart, table);
    }
}
