package app.ref

import androidx.sqlite.db.SupportSQLiteDatabase

/** Holds the wrapper of an open database (sqlite-framework's internal DBRefHolder). */
class DatabaseRef(@JvmField var db: SupportSQLiteDatabase? = null)
