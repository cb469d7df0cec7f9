/*
 * Stand-in for DBFlow's FlowManager: holds the one database of the app and the table adapter of
 * each model. Without DBFlow's annotation processor there is no generated registry, so the adapter
 * of a model class X is the class X_Table in the same package, built with its
 * (DatabaseDefinition) constructor; its creation query runs the first time the model is used.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {

    private static DatabaseDefinition database;
    private static final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    private FlowManager() {}

    /**
     * Opens the database named by the @Database annotation of databaseClass. Calling it again (a
     * new Application instance) closes the previous database and starts over.
     */
    public static synchronized void init(Context context, Class<?> databaseClass) {
        if (database != null) {
            database.close();
        }
        modelAdapters.clear();
        database = new DatabaseDefinition(context.getApplicationContext(), databaseClass);
    }

    /**
     * Returns the adapter of the model class, loading it and creating its table on first use.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        if (database == null) {
            throw new IllegalStateException("FlowManager.init(...) has not been called");
        }
        ModelAdapter<T> modelAdapter = (ModelAdapter<T>) modelAdapters.get(modelClass);
        if (modelAdapter == null) {
            try {
                Class<?> adapterClass = Class.forName(modelClass.getName() + "_Table", true,
                        modelClass.getClassLoader());
                modelAdapter = (ModelAdapter<T>) adapterClass.getConstructor(DatabaseDefinition.class)
                        .newInstance(database);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No table adapter for " + modelClass.getName(), e);
            }
            database.getWritableDatabase().execSQL(modelAdapter.getCreationQuery());
            modelAdapters.put(modelClass, modelAdapter);
        }
        return modelAdapter;
    }
}
