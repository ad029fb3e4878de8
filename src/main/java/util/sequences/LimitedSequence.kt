/*
 * Implements both lazy drop and take in one class, with the mode picking which one. Further drop
 * or take calls are folded into a single wrapper instead of stacking one wrapper per call.
 */
package util.sequences

/**
 * Drops (mode 0) or takes (mode 1) the first [count] elements of [sequence].
 */
internal class LimitedSequence : Sequence<Any?>, DropTakeSequence {

    internal val sequence: Sequence<Any?>
    internal val count: Int

    private var mode: Int

    constructor(sequence: Sequence<Any?>, count: Int, mode: Int) {
        this.sequence = sequence
        this.count = count
        if (count < 0) throw IllegalArgumentException("count must be non-negative, but was $count.")
        this.mode = mode
    }

    override fun drop(n: Int): Sequence<Any?> {
        return when (mode) {
            0 -> {
                // Two drops add up; for example, drop 3 then drop 2 becomes one drop of 5 over the
                // same source. A negative sum means the addition overflowed, so the new drop wraps
                // this one instead.
                val newCount = count + n
                if (newCount < 0) LimitedSequence(this, n, 0)
                else LimitedSequence(sequence, newCount, 0)
            }
            else -> {
                // Taking count and then dropping n leaves positions n until count, so take 5 then
                // drop 2 is the slice 2..5; n at or past count leaves nothing.
                return if (n >= count) EmptySequence else SubSequence(sequence, n, count)
            }
        }
    }

    override fun take(n: Int): Sequence<Any?> =
        when (mode) {
            0 -> {
                // After dropping count, a take of n is the slice from count until count + n; for
                // example, drop 3 then take 4 gives 3..7. An overflowed end nests instead.
                val newCount = count + n
                if (newCount < 0) LimitedSequence(this, n, 1)
                else SubSequence(sequence, count, newCount)
            }
            else -> {
                // A larger take cannot widen an existing limit, so the same instance is returned;
                // a smaller one narrows it.
                if (n >= count) this
                else LimitedSequence(sequence, n, 1)
            }
        }

    override fun iterator(): Iterator<Any?> {
        return (when (mode) {
            0 -> SequenceIterator(this)
            else -> SequenceIterator(this, 0.toByte())
        })
    }
}
