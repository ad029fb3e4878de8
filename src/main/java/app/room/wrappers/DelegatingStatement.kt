package app.room.wrappers

import g5.c_2

/**
 * Forwards every call to the delegate unchanged, except close, so the shared statement stays
 * usable after the wrapper is closed.
 */
internal class DelegatingStatement(private val delegate: c_2) : c_2  {

    override fun h0(): Boolean {
        return delegate.h0()
    }

    override fun T(): Boolean {
        return delegate.T()
    }

    override fun c(bindIndex: Int, value: Long) {
        delegate.c(bindIndex, value)
    }

    override fun C(bindIndex: Int, value: String) {
        delegate.C(bindIndex, value)
    }

    override fun g(bindIndex: Int) {
        delegate.g(bindIndex)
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

    override fun X(index: Int): String {
        return delegate.X(index)
    }

    override fun isNull(index: Int): Boolean {
        return delegate.isNull(index)
    }

    override fun reset() {
        delegate.reset()
    }

    override fun w() {
        delegate.w()
    }

    // Resets the delegate and clears its bindings; the delegate itself stays open.
    override fun close() {
        delegate.reset()
        delegate.w()
    }
}
