/*
 * The suppressions let this file reach internal kotlinx.coroutines types. SelectClause holds one
 * clause of a select: the owning SelectImplementation, its parameter, the registration and
 * result-processing functions, the block, and an optional factory for a cancellation handler.
 * createClause calls that factory, and dispose releases whatever was stored in result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.select

import kotlinx.coroutines.internal.Segment as SelectCompletion
import kotlinx.coroutines.DisposableHandle as DisposableResource
import functions.TriFunction
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.selects.SelectImplementation

class SelectClause(
    val select: SelectImplementation<*>,
    val param: Any?,
    val regFunc: TriFunction,
    val processResFunc: TriFunction,
    block: Any,
    val paramBlock: SuspendLambda,
    val onCancellationConstructor: TriFunction?
) {
    val block: Any = block
    var result: Any? = null
    var index: Int = -1

    fun createClause(instance: SelectImplementation<*>, result: Any?): TriFunction? {
        val onCancellationConstructor = this.onCancellationConstructor
        if (onCancellationConstructor != null) {
            return onCancellationConstructor.invoke(instance, block, result) as TriFunction?
        }
        return null
    }

    /**
     * result starts null and index starts at -1, so dispose does nothing until a Segment or
     * DisposableHandle is stored. A Segment is cancelled at index, in the select's context.
     */
    fun dispose() {
        when (val current = result) {
            is SelectCompletion<*> -> current.onCancellation(index, null, select.context)
            is DisposableResource -> current.dispose()
        }
    }
}
