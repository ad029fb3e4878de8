package sqlite

/** One open database connection. */
interface SqlConnection {
    fun execSQL(sql: String)
    fun close()
}

/** Opens connections to database files. */
interface SqlDriver {
    fun open(fileName: String): SqlConnection
    fun hasPool(): Boolean
}
