/*
 * Adapts a framework SQLiteProgram to the SupportSQLiteProgram interface by passing each bind,
 * clear and close call unchanged to program, so support-library query objects can bind their
 * arguments into it. The methods are final, so subclasses cannot change this forwarding, and
 * parameter indices follow SQLite's 1-based numbering.
 */
package app.sqlite2

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

open class SqliteProgramWrapper(val program: SQLiteProgram) : SupportSQLiteProgram {
    final override fun bindDouble(i: Int, d: Double) {
        program.bindDouble(i, d)
    }

    final override fun bindLong(i: Int, value: Long) {
        program.bindLong(i, value)
    }

    final override fun close() {
        program.close()
    }

    final override fun bindNull(i: Int) {
        program.bindNull(i)
    }

    final override fun bindString(i: Int, value: String) {
        program.bindString(i, value)
    }

    final override fun bindBlob(i: Int, value: ByteArray) {
        program.bindBlob(i, value)
    }

    final override fun clearBindings() {
        program.clearBindings()
    }
}
