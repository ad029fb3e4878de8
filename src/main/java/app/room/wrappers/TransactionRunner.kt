/*
 * Runs a suspending block in a transaction, read-only if asked, and can be closed.
 */
package app.room.wrappers

public interface TransactionRunner : AutoCloseable {

    public suspend fun runInTransaction(readOnly: Boolean, block: Function2<Any?, Any?, Any?>): Any?
}
