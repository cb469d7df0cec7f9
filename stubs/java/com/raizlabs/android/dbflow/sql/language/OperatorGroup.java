/*
 * Stand-in for DBFlow's OperatorGroup: conditions joined by AND, written as "?" placeholders and
 * bound by type when the statement runs.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup {

    private final List<Operator<?>> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(Operator<?> condition) {
        conditions.add(condition);
        return this;
    }

    /**
     * The WHERE text without the keyword, or an empty string when there is no condition.
     */
    String getQuery() {
        StringBuilder query = new StringBuilder();
        for (Operator<?> condition : conditions) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append(condition.getQuery());
        }
        return query.toString();
    }

    /**
     * Binds the condition values to placeholders 1..n in order. A null value never equals a
     * column, so such a condition matches no row.
     */
    void bindValues(DatabaseStatement statement) {
        int index = 1;
        for (Operator<?> condition : conditions) {
            Object value = condition.getValue();
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof Boolean) {
                statement.bindLong(index, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindNumberOrNull(index, (Number) value);
            } else {
                statement.bindStringOrNull(index, value.toString());
            }
            index++;
        }
    }
}
