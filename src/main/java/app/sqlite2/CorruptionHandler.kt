/*
 * Responds when SQLite reports a corrupted database by removing its files from disk. The
 * file-level suppression lets the code refer to declarations that Kotlin visibility checks would
 * otherwise reject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sqlite2

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair
import app.ref.DatabaseRef
import app.sqlite.Box as OpenHelper
import java.io.IOException

// Deletes the corrupted database file, or every attached database file when they can be listed.
class CorruptionHandler(val helper: OpenHelper, val dbRef: DatabaseRef) : DatabaseErrorHandler {
    override fun onCorruption(db: SQLiteDatabase?) {
        // Throws if db is null; the framework wrapper is stored in dbRef.db before any other step.
        val wrapper = androidx.sqlite.db.framework.FrameworkSQLiteDatabase(db!!).also { dbRef.db = it }
        val database = wrapper
        var attachedDbs: List<Pair<String, String>>? = null
        if (!database.isOpen) {
            database.path?.let { path ->
                OpenHelper.deleteDatabaseIfExists(path)
            }
            return
        }
        try {
            // Attached files are listed before closing because listing needs the open connection;
            // both failures are swallowed so that the deletion in finally still runs.
            try {
                attachedDbs = database.attachedDbs
            } catch (e: SQLiteException) {}
            try {
                wrapper.close()
            } catch (e: IOException) {}
        } finally {
            // Deletes each attached file path, which Android lists together with the main
            // database, or only the main path when no list was obtained.
            attachedDbs?.let { attachedDbs2 ->
                for (pair in attachedDbs2) {
                    OpenHelper.deleteDatabaseIfExists(pair.second)
                }
            } ?: database.path?.let { path2 ->
                OpenHelper.deleteDatabaseIfExists(path2)
            }
        }
    }
}
