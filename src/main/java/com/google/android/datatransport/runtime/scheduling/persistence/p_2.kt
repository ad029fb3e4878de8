/*
 * Opens the named SQLite database at the given version with no cursor factory. Because onCreate
 * and onUpgrade have empty bodies, this helper creates no tables and changes no schema on a
 * version change.
 */
package com.google.android.datatransport.runtime.scheduling.persistence

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The event store's open helper (SchemaManager, package-private in transport-runtime). */
class p_2(context: Context, name: String, version: Int) : SQLiteOpenHelper(context, name, null, version) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
