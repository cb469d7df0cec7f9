/*
 * Stand-in for DBFlow's Where: a query on a model's table narrowed by conditions whose values are
 * bound as parameters.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Where<T> {

    private final From<T> from;
    private final OperatorGroup conditions;

    Where(From<T> from, OperatorGroup conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    /**
     * True when the query's first column holds a number above 0, as a SELECT COUNT(*) of matching
     * rows does.
     */
    public boolean hasData(DatabaseWrapper database) {
        ModelAdapter<T> modelAdapter = FlowManager.getModelAdapter(from.getTable());
        String where = conditions.getQuery();
        String query = from.getQuery(modelAdapter) + (where.isEmpty() ? "" : " WHERE " + where);
        DatabaseStatement statement = database.compileStatement(query);
        try {
            conditions.bindValues(statement);
            return statement.simpleQueryForLong() > 0;
        } finally {
            statement.close();
        }
    }
}
