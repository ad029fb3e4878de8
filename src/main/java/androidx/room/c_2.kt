package androidx.room

import app.sqlite2.SqliteStatementWrapper

/**
 * A Room database as its shared statements use it: [a] checks the thread, [b] the transaction,
 * [j] gives the open helper whose writable database compiles statements ([Database.N]).
 */
abstract class c_2 {
    fun a() {
        check(android.os.Looper.getMainLooper() != android.os.Looper.myLooper()) {
            "Cannot access database on the main thread since it may potentially lock the UI for a long period of time."
        }
    }

    open fun b() {}

    abstract fun j(): OpenHelper

    interface OpenHelper {
        fun getWritableDatabase(): Database
    }

    interface Database {
        fun N(sql: String): SqliteStatementWrapper
    }
}
