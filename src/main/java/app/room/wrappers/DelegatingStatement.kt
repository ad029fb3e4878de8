/*
 * Forwards every SQLiteStatement call to a wrapped statement unchanged, except close. Close only
 * resets the wrapped statement, so closing the wrapper leaves the prepared statement underneath
 * open and usable again.
 */
package app.room.wrappers

import androidx.sqlite.SQLiteStatement

internal class DelegatingStatement(private val delegate: SQLiteStatement) : SQLiteStatement  {

    override fun step(): Boolean {
        return delegate.step()
    }

    override fun bindLong(bindIndex: Int, value: Long) {
        delegate.bindLong(bindIndex, value)
    }

    override fun bindText(bindIndex: Int, value: String) {
        delegate.bindText(bindIndex, value)
    }

    override fun bindNull(bindIndex: Int) {
        delegate.bindNull(bindIndex)
    }

    override fun getColumnCount(): Int {
        return delegate.getColumnCount()
    }

    override fun getColumnName(index: Int): String {
        return delegate.getColumnName(index)
    }

    override fun getLong(index: Int): Long {
        return delegate.getLong(index)
    }

    override fun getText(index: Int): String {
        return delegate.getText(index)
    }

    override fun isNull(index: Int): Boolean {
        return delegate.isNull(index)
    }

    override fun reset() {
        delegate.reset()
    }

    override fun clearBindings() {
        delegate.clearBindings()
    }

    // Resets the delegate and clears its bindings; the delegate itself stays open.
    override fun close() {
        // Reset comes first to end any step in progress, so the statement runs again from its
        // first row. Clearing the bindings then sets every parameter back to null.
        delegate.reset()
        delegate.clearBindings()
    }

    override fun bindBlob(bindIndex: Int, value: ByteArray) = delegate.bindBlob(bindIndex, value)
    override fun bindDouble(bindIndex: Int, value: Double) = delegate.bindDouble(bindIndex, value)
    override fun getBlob(index: Int): ByteArray = delegate.getBlob(index)
    override fun getDouble(index: Int): Double = delegate.getDouble(index)
    override fun getColumnType(index: Int): Int = delegate.getColumnType(index)
}
