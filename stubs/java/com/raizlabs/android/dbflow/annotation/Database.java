/*
 * Stand-in for DBFlow's @Database annotation: marks the class that names a database and gives its
 * schema version. FlowManager.init reads it at run time to open the SQLite file.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {

    /**
     * Name of the database; the file on the device is this name plus ".db".
     */
    String name();

    /**
     * Schema version handed to SQLiteOpenHelper.
     */
    int version();
}
