/*
 * Presents a media-store cursor's rows in the order of a given path list. The constructor scans
 * every underlying row once, pairs its position with its path's index in the list, and keeps the
 * sorted positions. Every move on the wrapper maps a logical position through that table to the
 * real row.
 */
package app.mediastore

import android.database.Cursor
import android.database.CursorWrapper
import android.provider.MediaStore

/** The songs of a query in the order of [paths] (the files as the folder lists them). */
class FileMediaCursor(cursor: Cursor, paths: Array<String>) : CursorWrapper(cursor) {
    private val order: IntArray

    init {
        val dataColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA)
        val rows = ArrayList<Pair<Int, Int>>()
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            val index = paths.indexOf(cursor.getString(dataColumn))
            // Rows whose path is not listed sort after all listed ones, and the stable sort keeps
            // their scan order; paths [b, a] over rows a, b, c give order [1, 0, 2].
            rows.add(cursor.position to if (index < 0) Int.MAX_VALUE else index)
        }
        order = rows.sortedBy { it.second }.map { it.first }.toIntArray()
        moveToPosition(-1)
    }

    private var position = -1

    override fun getCount(): Int = order.size

    override fun getPosition(): Int = position

    override fun moveToPosition(position: Int): Boolean {
        // Clamping to -1..size lets moves past either end return false and leave the wrapper
        // before first or after last.
        this.position = position.coerceIn(-1, order.size)
        return if (this.position in order.indices) super.moveToPosition(order[this.position]) else false
    }

    override fun moveToNext(): Boolean = moveToPosition(position + 1)

    override fun moveToFirst(): Boolean = moveToPosition(0)

    override fun moveToLast(): Boolean = moveToPosition(order.size - 1)

    override fun move(offset: Int): Boolean = moveToPosition(position + offset)

    override fun moveToPrevious(): Boolean = moveToPosition(position - 1)

    override fun isBeforeFirst(): Boolean = position < 0

    override fun isAfterLast(): Boolean = position >= order.size

    override fun isFirst(): Boolean = position == 0

    override fun isLast(): Boolean = position == order.size - 1
}
