/*
 * Applies per-connection settings and records whether a database has been set up.
 * configureDatabase prepares the connection, hands it to the callback, and then marks the
 * configurator as configured. prepareConnection alone handles connections opened later.
 */
package dbopen

import emoji.ConnectionCallback
import sqlite.SqlConnection
import sqlexec.SqlStatements
import support.DatabaseConfiguration

/** Configures a database on its first connection and prepares every later one. */
class ConnectionConfigurator(@JvmField val configuration: DatabaseConfiguration, @JvmField val callback: ConnectionCallback) {
    @JvmField
    var isConfigured = false
    @JvmField
    var isInitializing = false

    companion object {
        @JvmStatic
        fun prepareConnection(connection: SqlConnection) {
            // SQLite keeps retrying a locked database for up to 3000 ms before it reports busy.
            SqlStatements.execute(connection, "PRAGMA busy_timeout = 3000")
        }

        @JvmStatic
        fun configureDatabase(configurator: ConnectionConfigurator, connection: SqlConnection) {
            prepareConnection(connection)
            configurator.callback.onOpened(connection)
            // The flag is set only after the callback returns, so a callback that throws leaves it
            // false.
            configurator.isConfigured = true
        }
    }
}
