/*
 * Read state for a failed read, holding the thrown exception and a priority supplied by the
 * caller.
 */
package app.datastore.flow

class ReadExceptionState(
    val readException: Throwable,
    priority: Int
) : ReadState(priority)
