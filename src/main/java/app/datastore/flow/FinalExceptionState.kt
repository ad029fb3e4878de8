/*
 * Terminal failed-read state that holds its exception and always has the highest Int priority.
 */
package app.datastore.flow

class FinalExceptionState(
    val exception: Throwable
) : ReadState(Int.MAX_VALUE)
