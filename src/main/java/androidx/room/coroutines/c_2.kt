package androidx.room.coroutines

import androidx.sqlite.SQLiteDriver

/** A connection pool's "open a connection" lambda: opens file [Y] with driver [X]. */
class c_2(@JvmField val X: SQLiteDriver, @JvmField val Y: String)
