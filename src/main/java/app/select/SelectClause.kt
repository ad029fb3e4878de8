package app.select

import blocks.ClauseBlock
import coroutines.DisposableResource
import functions.TriFunction
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.selects.b_2

class SelectClause(
    val select: b_2,
    val param: Any?,
    val regFunc: TriFunction,
    val processResFunc: TriFunction,
    block: ClauseBlock,
    val paramBlock: SuspendLambda,
    val onCancellationConstructor: TriFunction?
) {
    val block: Any = block
    var result: Any? = null
    /**
     * Starts at -1, and dispose passes that value on unchanged if it was never set.
     */
    var index: Int = -1

    /**
     * Returns null when no onCancellationConstructor was given.
     */
    fun createClause(instance: b_2, result: Any?): TriFunction? {
        val onCancellationConstructor = this.onCancellationConstructor
        if (onCancellationConstructor != null) {
            return onCancellationConstructor.invoke(instance, block, result) as TriFunction?
        }
        return null
    }

    fun dispose() {
        // A result of any other type, including null, is left untouched.
        when (val current = result) {
            is SelectCompletion -> current.complete(index, select.X)
            is DisposableResource -> current.dispose()
        }
    }
}
