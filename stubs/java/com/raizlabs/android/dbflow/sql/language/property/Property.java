/*
 * Stand-in for DBFlow's Property: one column of a table, used to build conditions on it.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty<Property<T>> {

    private final String name;

    public Property(Class<?> table, String name) {
        this.name = name;
    }

    /**
     * Condition "column = value"; the value is bound as a parameter when the query runs.
     */
    public Operator<T> eq(T value) {
        return new Operator<>(QueryBuilder.quoteIfNeeded(name), value);
    }
}
