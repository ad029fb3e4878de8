package app.room.wrappers

import androidx.room.coroutines.b_2
import androidx.room.coroutines.e_2
import app.common.SessionHost
import functions.Function1
import sqlite.SQLiteConnection

// Forwards to one of two Room connection types; kind selects which one source is.
class ConnectionDelegate(
    val source: Any,
    val kind: Int,
) : ConnectionSource, SessionHost {
    /**
     * Kind 0 means source must be b_2; any other kind means e_2, and a mismatch throws
     * ClassCastException.
     */
    override val connection: SQLiteConnection
        get() = when (kind) {
            0 -> (source as b_2).b_4
            else -> (source as e_2).b_4
        }

    override suspend fun prepareUse(sql: String, block: Function1<*, *>): Any? =
        when (kind) {
            0 -> (source as b_2).d(sql, block)
            else -> (source as e_2).d(sql, block)
        }
}
