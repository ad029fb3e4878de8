/*
 * Holds up to 25 prepared statements keyed by their SQL text. A statement missing from the cache
 * is prepared on the raw connection the first time it is requested, and any statement that leaves
 * the cache is closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE")

package app.room.wrappers

import androidx.sqlite.SQLiteStatement as c_2
import androidx.room.coroutines.RawConnectionAccessor

internal class StatementCache(private val database: RawConnectionAccessor) : androidx.collection.LruCache<String, c_2>(CACHE_SIZE) {

    override fun create(key: String): c_2 {
        return database.rawConnection.prepare(key)
    }

    override fun entryRemoved(
        evicted: Boolean,
        key: String,
        oldValue: c_2,
        newValue: c_2?
    ) {
        // This runs for eviction, explicit removal and replacement alike, so a statement is closed
        // however it leaves the cache.
        oldValue.close()
        super.entryRemoved(evicted, key, oldValue, newValue)
    }

    companion object {

        private const val CACHE_SIZE = 25
    }
}
