/*
 * Wraps a sequence with a predicate and a flag, and hands all iteration to FilteringIterator.
 */
package util.sequences

internal class FilteringSequence(
    internal val sequence: Sequence<Any?>,
    internal val sendWhen: Boolean,
    internal val predicate: ((Any?) -> Boolean),
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = FilteringIterator(this)


}
