package app.sqlite

import app.loader.LoaderArgs

/** SupportSQLiteOpenHelper: an opened database helper. */
interface SqliteLoader

/** SupportSQLiteOpenHelper.Factory. */
interface SqliteLoaderFactory {
    fun createLoader(args: LoaderArgs): SqliteLoader
}
