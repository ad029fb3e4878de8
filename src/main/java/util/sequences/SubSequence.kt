package util.sequences

/** Elements [startIndex] until [endIndex] of [sequence] (stdlib's internal SubSequence). */
internal class SubSequence(
    internal val sequence: Sequence<Any?>,
    internal val startIndex: Int,
    internal val endIndex: Int,
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = GeneratorIterator(this)
}

/** A sequence that merges a following drop or take (stdlib's internal DropTakeSequence). */
internal interface DropTakeSequence : Sequence<Any?> {
    fun drop(n: Int): Sequence<Any?>
    fun take(n: Int): Sequence<Any?>
}

internal object EmptySequence : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = emptyList<Any?>().iterator()
}

/** Values from [initialValue], then [nextFunction] of the previous one, until null (stdlib's GeneratorSequence). */
internal class GeneratorState(
    internal val initialValue: () -> Any?,
    internal val nextFunction: (Any) -> Any?,
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = GeneratorIterator(this)
}

/** Iterator of [FilteringSequence]: the elements whose predicate result equals sendWhen. */
internal class FilteringIterator(private val owner: FilteringSequence) : Iterator<Any?> {
    private val source = owner.sequence.iterator()
    private var state = -1
    private var nextItem: Any? = null

    private fun calcNext() {
        while (source.hasNext()) {
            val item = source.next()
            if (owner.predicate(item) == owner.sendWhen) {
                nextItem = item
                state = 1
                return
            }
        }
        state = 0
    }

    override fun hasNext(): Boolean {
        if (state == -1) calcNext()
        return state == 1
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        state = -1
        return nextItem
    }
}
