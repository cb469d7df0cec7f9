/*
 * Stand-in for DBFlow's ModelAdapter: the base of a generated X_Table class. The subclass gives the
 * table's SQL, binds a model's values to the statements and reads rows back; this class runs them
 * on the database.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract String getTableName();

    public abstract Property getProperty(String name);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getCreationQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getDeleteStatementQuery();

    /**
     * Runs the update query when exists finds the model's row, the insert query otherwise, with
     * the values bound by the subclass. The check and the write hold this adapter's lock together.
     */
    public boolean save(T model) {
        synchronized (this) {
            DatabaseWrapper database = databaseDefinition.getWritableDatabase();
            if (exists(model, database)) {
                DatabaseStatement statement = database.compileStatement(getUpdateStatementQuery());
                try {
                    bindToUpdateStatement(statement, model);
                    return statement.executeUpdateDelete() > 0;
                } finally {
                    statement.close();
                }
            }
            DatabaseStatement statement = database.compileStatement(getCompiledStatementQuery());
            try {
                bindToInsertStatement(statement, model, 0);
                return statement.executeInsert() != -1;
            } finally {
                statement.close();
            }
        }
    }
}
