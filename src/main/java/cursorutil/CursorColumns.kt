/*
 * Gives a column's index and throws IllegalArgumentException when the cursor has no column of that
 * name.
 */
package cursorutil

import android.database.Cursor

object CursorColumns {
    @JvmStatic
    fun indexOrThrow(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)
}
