/*
 * Stand-in for DBFlow's SQLite query entry point: SELECT, SELECT COUNT(*) and DELETE over a model's
 * table.
 */
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select("SELECT *");
    }

    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*)");
    }

    /**
     * Deletes every row of the table when executed.
     */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE", table);
    }
}
