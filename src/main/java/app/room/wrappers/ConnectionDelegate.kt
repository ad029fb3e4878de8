@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE")

package app.room.wrappers

import androidx.room.coroutines.RawConnectionAccessor
import androidx.room.PooledConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

// Forwards to one of two Room connection types; kind selects which one source is.
class ConnectionDelegate(
    val source: Any,
    val kind: Int,
) : RawConnectionAccessor, PooledConnection {
    /**
     * Kind 0 means source is Room's pass-through connection; any other kind a pooled connection;
     * both are reached through Room's public connection interfaces.
     */
    override val rawConnection: SQLiteConnection
        get() = when (kind) {
            0 -> (source as RawConnectionAccessor).rawConnection
            else -> (source as RawConnectionAccessor).rawConnection
        }

    override suspend fun <R> usePrepared(sql: String, block: (SQLiteStatement) -> R): R =
        when (kind) {
            0 -> (source as PooledConnection).usePrepared(sql, block)
            else -> (source as PooledConnection).usePrepared(sql, block)
        }
}
