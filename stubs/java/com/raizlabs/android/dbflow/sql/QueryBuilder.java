/*
 * Stand-in for DBFlow's QueryBuilder: only the name quoting used by the table adapters.
 */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    private static final String QUOTE = "`";

    /**
     * Wraps a name in backticks unless it already is, so "email" and "`email`" both give
     * "`email`".
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.length() > 1 && name.startsWith(QUOTE) && name.endsWith(QUOTE))) {
            return name;
        }
        return QUOTE + name + QUOTE;
    }
}
