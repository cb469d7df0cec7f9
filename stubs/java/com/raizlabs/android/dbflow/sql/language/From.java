/*
 * Stand-in for DBFlow's From: a query on the table of one model, run on the model's database
 * through its table adapter.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public class From<T> {

    private final String queryStart;
    private final Class<T> table;

    From(String queryStart, Class<T> table) {
        this.queryStart = queryStart;
        this.table = table;
    }

    public Where<T> where(OperatorGroup conditions) {
        return new Where<>(this, conditions);
    }

    /**
     * Reads the first row into a new model through the adapter's loadFromCursor, or returns null
     * when the table is empty.
     */
    public T querySingle() {
        ModelAdapter<T> modelAdapter = FlowManager.getModelAdapter(table);
        DatabaseWrapper database = modelAdapter.getDatabaseDefinition().getWritableDatabase();
        FlowCursor cursor = database.rawQuery(getQuery(modelAdapter) + " LIMIT 1", null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = modelAdapter.newInstance();
            modelAdapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs the statement (a DELETE without conditions removes every row).
     */
    public void execute() {
        ModelAdapter<T> modelAdapter = FlowManager.getModelAdapter(table);
        DatabaseStatement statement = modelAdapter.getDatabaseDefinition().getWritableDatabase()
                .compileStatement(getQuery(modelAdapter));
        try {
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    Class<T> getTable() {
        return table;
    }

    String getQuery(ModelAdapter<T> modelAdapter) {
        return queryStart + " FROM " + modelAdapter.getTableName();
    }
}
