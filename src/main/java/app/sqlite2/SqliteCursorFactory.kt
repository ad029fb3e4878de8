/*
 * Creates cursors for queries that SQLiteDatabase compiles, first binding the arguments held by
 * host.handle into the native query through SqliteProgramWrapper so the cursor runs with them.
 */
package app.sqlite2

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class SqliteCursorFactory(val host: StatementHolder) : SQLiteDatabase.CursorFactory {
    override fun newCursor(db: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        val supportQuery = host.handle
        // Throws if query is null.
        supportQuery.bindTo(SqliteProgramWrapper(query!!))
        return SQLiteCursor(driver, editTable, query)
    }
}
