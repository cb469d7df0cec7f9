/*
 * Declares the DBFlow database through its annotation, which supplies the name and the schema
 * version DBFlow reads.
 */
package com.telvevan.aplacash.clientes.data.local;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {

    public static final String NAME = "AplaCashClientes";
    public static final int VERSION = 1;
}
