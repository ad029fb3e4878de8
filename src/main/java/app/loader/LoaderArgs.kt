package app.loader

/** SupportSQLiteOpenHelper.Configuration: context, database name, callback and client. */
class LoaderArgs(
    @JvmField val context: Any?,
    @JvmField val operation: Any?,
    @JvmField val resultBox: Any?,
    @JvmField val client: Any?
)
