/*
 * Stand-in for DBFlow's Operator: an equality condition on one column whose value is bound as a
 * parameter.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Operator<T> {

    private final String columnName;
    private final T value;

    public Operator(String columnName, T value) {
        this.columnName = columnName;
        this.value = value;
    }

    String getQuery() {
        return columnName + "=?";
    }

    T getValue() {
        return value;
    }
}
