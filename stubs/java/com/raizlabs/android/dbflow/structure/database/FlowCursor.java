/*
 * Stand-in for DBFlow's FlowCursor: a cursor with the by-name reads the table adapters use, giving
 * a default when the column is missing or NULL.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int index = getColumnIndex(columnName);
        if (index != -1 && !isNull(index)) {
            return getInt(index);
        }
        return defValue;
    }

    /**
     * The column's text, or null.
     */
    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        if (index != -1 && !isNull(index)) {
            return getString(index);
        }
        return null;
    }

    /**
     * The column's number, or 0.
     */
    public double getDoubleOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        if (index != -1 && !isNull(index)) {
            return getDouble(index);
        }
        return 0;
    }

    /**
     * Booleans are stored as INTEGER 1 or 0.
     */
    public boolean getBoolean(int index) {
        return getInt(index) != 0;
    }
}
