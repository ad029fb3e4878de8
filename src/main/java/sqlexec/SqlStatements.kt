/*
 * Runs one SQL statement on a connection, returning nothing.
 */
package sqlexec

import sqlite.SqlConnection

object SqlStatements {
    @JvmStatic
    fun execute(connection: SqlConnection, sql: String) {
        connection.execSQL(sql)
    }
}
