/*
 * Keeps events in a single SQLite table E whose id increments automatically. onUpgrade drops the
 * table and recreates it, so any version change discards all stored rows. deleteEvents removes a
 * set of ids in one statement.
 */
package app.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The ad-revenue event store (table E: id, timestamp, encrypted value). */
class EventDatabaseHelper(
    context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int, val mode: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE E (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp TEXT, value TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS E")
        onCreate(db)
    }

    fun deleteEvents(ids: List<String>) {
        // An empty list returns early, because "IN ()" is not valid SQLite.
        if (ids.isEmpty()) return
        // use closes the database after the delete, and the next writableDatabase call opens it
        // again.
        writableDatabase.use { db ->
            db.execSQL("DELETE FROM E WHERE id IN (" + ids.joinToString(",") { "?" } + ")", ids.toTypedArray())
        }
    }

    companion object {
        /**
         * Starts as null until something assigns it.
         */
        @JvmField
        var instance: EventDatabaseHelper? = null
    }
}
