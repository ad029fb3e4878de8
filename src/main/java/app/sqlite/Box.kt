/*
 * Abstract base for records that have an integer type and a bit set of flags. Subclasses supply
 * parsing and ranged reads and writes over a MethodHolder, while onRead and reset do nothing by
 * default. The companion object formats an int as four characters and deletes a database file
 * unless the path is in-memory or blank.
 */
package app.sqlite

import android.database.sqlite.SQLiteDatabase
import app.sqlite2.MethodHolder
import java.io.File
import java.io.IOException

abstract class Box {
    /**
     * Fixed after construction: the constructor without arguments sets it to 3 with flags 0, and
     * the other constructor takes both values.
     */
    val type: Int
    var flags: Int

    open fun onRead(reader: MethodHolder) {
    }

    open fun reset() {
    }

    @Throws(IOException::class)
    abstract fun parse(reader: MethodHolder)

    @Throws(IOException::class)
    abstract fun readRange(holder: MethodHolder, fileOffset: Int, length: Int)

    @Throws(IOException::class)
    abstract fun write(writer: MethodHolder)

    @Throws(IOException::class)
    abstract fun writeRange(holder: MethodHolder, fileOffset: Int, length: Int)

    constructor() {
        this.type = 3
        this.flags = 0
    }

    fun addFlags(flag: Int) {
        // Only sets bits; nothing in this class clears them.
        this.flags = this.flags or flag
    }

    fun hasFlag(flag: Int): Boolean {
        // True only when every bit of flag is set: with flags 0b0110, hasFlag(0b0010) is true and
        // hasFlag(0b0011) is false.
        return (this.flags and flag) == flag
    }

    // Type 1 prints its flags as a four-character code
    override fun toString(): String {
        if (this.type == 1) {
            return fourCcToString(this.flags)
        }
        return super.toString()
    }

    constructor(flags: Int, type: Int) {
        this.flags = flags
        this.type = type
    }

    companion object {
        @JvmStatic
        fun fourCcToString(value: Int): String {
            var sb = String()
            sb += ((value shr 24) and 0xFF).toChar()
            sb += ((value shr 16) and 0xFF).toChar()
            sb += ((value shr 8) and 0xFF).toChar()
            return sb + (value and 0xFF).toChar()
        }

        @JvmStatic
        fun deleteDatabaseIfExists(databasePath: String) {
            // Skip in-memory databases
            if (databasePath.equals(":memory:", ignoreCase = true)) {
                return
            }

            // Trim whitespace manually
            var start = 0
            var end = databasePath.length - 1
            var startFound = false

            while (start <= end) {
                val char = if (!startFound) databasePath[start] else databasePath[end]
                // Characters at or below the space character count as whitespace, as in
                // String.trim. For example, "  db " trims to "db", and a path of only spaces
                // leaves start past end.
                val isSpace = char <= ' '

                if (!startFound) {
                    if (!isSpace) {
                        startFound = true
                    } else {
                        start++
                    }
                } else {
                    if (!isSpace) break
                    end--
                }
            }

            val normalizedPath = databasePath.subSequence(start, end + 1).toString()
            // A blank path returns without touching the file system.
            if (normalizedPath.isEmpty()) {
                return
            }

            // Delete the database file at the path as given
            try {
                // Any exception from the deletion is swallowed, so the caller gets no signal about
                // whether a file was removed.
                SQLiteDatabase.deleteDatabase(File(databasePath))
            } catch (_: Exception) {
            }
        }
    }
}
