package app.room.wrappers

import g5.c_2

/**
 * Statements are created on first use from the held connection, keyed by SQL text; the capacity is
 * CACHE_SIZE.
 */
internal class StatementCache(private val database: ConnectionHolder) : b0.k_2<String, c_2>(CACHE_SIZE) {

    override fun create(key: String): c_2 {
        return database.connection.k0(key)
    }

    override fun entryRemoved(
        evicted: Boolean,
        key: String,
        oldValue: c_2,
        newValue: c_2?
    ) {
        // Closes the displaced statement whether it was evicted or replaced, before the superclass
        // sees the removal.
        oldValue.close()
        super.entryRemoved(evicted, key, oldValue, newValue)
    }

    companion object {

        private const val CACHE_SIZE = 25
    }
}
