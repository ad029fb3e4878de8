package app.sqlite.framework

import android.content.Context
import app.sqlite.Box
import app.sqlite.SqliteLoader

/** The framework open helper for database [name], reporting to [callback]. */
class SqliteLoaderImpl(
    @JvmField val context: Context?,
    @JvmField val name: String,
    @JvmField val callback: Box,
    @JvmField val client: Any?
) : SqliteLoader
