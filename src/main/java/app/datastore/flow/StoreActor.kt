/*
 * Declares a store's operations: collecting with a transform, applying updates, reading data and
 * state, and exposing a flow.
 */
package app.datastore.flow

import kotlinx.coroutines.flow.Flow

interface StoreActor {
    suspend fun collectFrom(transform: Function2<*, *, *>): Any?

    suspend fun handleUpdate(update: Function1<*, *>): Any?

    fun flow(): Flow<*>

    suspend fun readData(): Any?

    suspend fun readState(): Any?
}
