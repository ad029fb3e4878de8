package com.google.android.datatransport.runtime.scheduling.persistence

/** SQLiteEventStore.Producer (package-private in transport-runtime): [b] produces the value. */
interface n_2 {
    fun b(): Any?
}
