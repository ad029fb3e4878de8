package com.google.android.datatransport.runtime.scheduling.persistence

/** SQLiteEventStore.Function (package-private in transport-runtime). */
interface l_2<T, U> {
    fun apply(t: T): U
}
