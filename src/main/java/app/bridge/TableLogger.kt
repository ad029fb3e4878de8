/*
 * Uses state either as a Level threshold for logging or as a MutableStateFlow of per-table
 * counters, and each method casts it to the type it needs. log only reaches display when the level
 * passes isEnabledFor.
 */
package app.bridge

import org.koin.core.logger.Level

class TableLogger(@JvmField var state: Any?) {

    constructor() : this(null)

    fun debug(msg: String) {
        log(Level.DEBUG, msg)
    }

    @Suppress("UNCHECKED_CAST")
    fun incrementVersions(tableIds: Set<Int>) {
        // An empty set leaves the flow untouched, so its value is never replaced.
        if (!tableIds.isEmpty()) {
            val versions = state as kotlinx.coroutines.flow.MutableStateFlow<IntArray>
            // Retry until the new counts replace exactly the counts they were built from
            do {
                val current = versions.value
                val updated = IntArray(current.size)
                for (i in current.indices) {
                    // Example: counts [0,5,2] with ids {1,2} become [0,6,3]; ids outside the array
                    // are ignored.
                    updated[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
                }
            } while (!versions.compareAndSet(current, updated))
        }
    }

    fun isEnabledFor(lvl: Level): Boolean {
        // Enabled when the stored threshold is at or below lvl in Level's declared order.
        return (state as Level).compareTo(lvl) <= 0
    }

    fun log(lvl: Level, msg: String) {
        if (isEnabledFor(lvl)) {
            display(lvl, msg)
        }
    }

    companion object {
        @JvmStatic
        fun display(level: Level, msg: String) {
        }
    }
}
