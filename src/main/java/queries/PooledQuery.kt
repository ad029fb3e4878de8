/*
 * Hands out pooled Room queries, taking the argument count before the SQL.
 */
package queries

import androidx.room.RoomSQLiteQuery

object PooledQuery {
    @JvmStatic
    fun acquire(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
