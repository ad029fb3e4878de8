/*
 * Iterates either a generated sequence or a slice of another sequence, with behaviour chosen by
 * the mode its constructor sets. In mode 0 it pulls values lazily from a GeneratorState: the first
 * comes from initialValue, each later one from nextFunction applied to the previous value, and
 * iteration stops at the first null. In mode 1 it walks the SubSequence's underlying iterator,
 * skips to startIndex and then yields until endIndex. There, index counts the elements consumed.
 */
package util.sequences

internal class GeneratorIterator : Iterator<Any?> {

    private var mode: Int

    private var source: Sequence<Any?>

    // In mode 0: -2 = initial value not computed yet, -1 = next value not computed yet,
    // 0 = no more values, 1 = value ready in [current]
    private var index: Int
    private var current: Any?

    constructor(sequence: SubSequence) {
        mode = 1
        source = sequence
        index = 0
        current = sequence.sequence.iterator()
    }

    constructor(state: GeneratorState) {
        mode = 0
        source = state
        index = -2
        current = null
    }

    /**
     * Runs only while index is negative; -2 selects the seed, and -1 feeds the previously returned
     * value, which next() leaves in current, into nextFunction.
     */
    fun computeNext() {
        val s = source as GeneratorState
        val nextItem: Any? = if (index == -2) {
            s.initialValue()
        } else {
            s.nextFunction((current!!))
        }
        current = nextItem
        index = if (nextItem == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        return if (mode == 0) {
            if (index < 0) computeNext()
            index == 1
        } else {
            val sequence: SubSequence = source as SubSequence
            val it = current as Iterator<*>
            // Skipping runs lazily on the first hasNext or next call; for example, startIndex 2
            // and endIndex 5 discard two elements and then yield source elements 2, 3 and 4.
            while (index < sequence.startIndex && it.hasNext()) {
                it.next()
                index++
            }
            if (index < sequence.endIndex) {
                it.hasNext()
            } else {
                false
            }
        }
    }

    override fun next(): Any? {
        if (mode == 0) {
            if (index < 0) computeNext()
            return if (index != 0) {
                val result = current
                // current is kept rather than cleared because the next computeNext needs it as
                // input.
                index = -1
                result
            } else {
                throw NoSuchElementException()
            }
        }
        val sequence: SubSequence = this.source as SubSequence
        val it = current as Iterator<*>
        while (index < sequence.startIndex && it.hasNext()) {
            it.next()
            index++
        }
        // A source shorter than startIndex leaves index below endIndex, so exhaustion is then
        // reported by the source iterator.
        if (index >= sequence.endIndex) {
            throw NoSuchElementException()
        } else {
            index++
            return it.next()
        }
    }

}
