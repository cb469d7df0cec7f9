/*
 * Stand-in for DBFlow's IProperty: the common type of the column properties a table adapter lists.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty<P extends IProperty> {
}
