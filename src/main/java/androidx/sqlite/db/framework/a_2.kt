/*
 * Wraps a platform SQLiteOpenHelper whose version comes from the callback. Create, upgrade and
 * open are forwarded to that callback, each time with the SQLiteDatabase wrapped in a new
 * FrameworkSQLiteDatabase.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.sqlite.db.framework

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import s5.j_2

/** The platform open helper behind a framework helper: it passes the version callbacks on. */
class a_2(context: Context, name: String?, private val dbRef: j_2, private val callback: SupportSQLiteOpenHelper.Callback) :
    SQLiteOpenHelper(context, name, null, callback.version) {
    override fun onCreate(db: SQLiteDatabase) {
        callback.onCreate(FrameworkSQLiteDatabase(db))
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The platform calls this when the file's version is below callback.version. For example,
        // 3 on disk and 4 here gives oldVersion 3 and newVersion 4.
        callback.onUpgrade(FrameworkSQLiteDatabase(db), oldVersion, newVersion)
    }

    override fun onOpen(db: SQLiteDatabase) {
        callback.onOpen(FrameworkSQLiteDatabase(db))
    }
}
