/*
 * Stand-in for DBFlow's DatabaseDefinition: one SQLite database, opened through Android's
 * SQLiteOpenHelper with the name and version of a class annotated with @Database. Tables are
 * created by FlowManager from each adapter's creation query when the adapter is first used.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class DatabaseDefinition {

    private final SQLiteOpenHelper openHelper;
    private DatabaseWrapper writableDatabase;

    DatabaseDefinition(Context context, Class<?> databaseClass) {
        Database database = databaseClass.getAnnotation(Database.class);
        if (database == null) {
            throw new IllegalArgumentException(databaseClass.getName() + " is not annotated with @Database");
        }
        openHelper = new SQLiteOpenHelper(context, database.name() + ".db", null, database.version()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created with CREATE TABLE IF NOT EXISTS when their adapter is loaded.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // No migrations are declared.
            }
        };
    }

    /**
     * Opens the database on first use; later calls return the same wrapper.
     */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (writableDatabase == null) {
            writableDatabase = new DatabaseWrapper(openHelper.getWritableDatabase());
        }
        return writableDatabase;
    }

    synchronized void close() {
        openHelper.close();
        writableDatabase = null;
    }
}
