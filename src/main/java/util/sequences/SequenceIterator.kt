/*
 * Supplies the iterators behind LimitedSequence drops and takes, plus an index-pairing iterator,
 * all sharing one mutable count that each mode spends differently. The LimitedSequence
 * constructors copy its count and open a fresh iterator on its source. The raw-iterator
 * constructor starts indexing at zero. The count is consumed as iteration proceeds, so an instance
 * cannot be rewound.
 */
package util.sequences

import helpers.ArrayHelper

// mode 0 skips the first [count] elements, mode 1 yields at most [count] elements,
// mode 2 pairs each element with its index
internal class SequenceIterator : Iterator<Any?> {
    private var mode: Int
    private var iterator: Iterator<Any?>
    private var count: Int

    constructor(sequence: LimitedSequence) {
        mode = 0
        this.iterator = sequence.sequence.iterator()
        this.count = sequence.count
    }

    /**
     * The marker byte carries no value; it only gives this constructor a signature distinct from
     * the drop one.
     */
    constructor(sequence: LimitedSequence, marker: Byte) {
        mode = 1
        this.count = sequence.count
        this.iterator = sequence.sequence.iterator()
    }

    constructor(iterator: Iterator<Any?>) {
        mode = 2
        this.iterator = iterator
        this.count = 0
    }

    override fun hasNext(): Boolean {
        mode.let { x ->
            when (x) {
                0 -> {
                    // Skipping happens on whichever of hasNext or next runs first, and only once,
                    // since count then stays at zero; if the source runs out first, this reports
                    // false.
                    while (count > 0 && iterator.hasNext()) {
                        iterator.next()
                        count--
                    }
                    return iterator.hasNext()
                }
                // Take stops once count reaches zero even if the source has more; for example,
                // count 2 over five elements yields two.
                1 -> return if (count > 0) iterator.hasNext() else false
                else -> {
                    return iterator.hasNext()
                }
            }
        }
    }

    override fun next(): Any? {
        mode.let { x ->
            when (x) {
                0 -> {
                    while (count > 0 && iterator.hasNext()) {
                        iterator.next()
                        count--
                    }
                    // With skipping done, this delegates straight to the source, so exhaustion is
                    // reported by the source iterator.
                    return iterator.next()
                }
                1 -> {
                    return if (count == 0) {
                        throw NoSuchElementException()
                    } else {
                        --count
                        iterator.next()
                    }
                }
                else -> {
                    val index: Int = count
                    count = index + 1
                    // A negative index means the counter passed Int.MAX_VALUE and wrapped, so the
                    // overflow helper is called rather than pairing a wrong index.
                    if (index < 0) {
                        ArrayHelper.throwIndexOverflow()
                    }
                    return IndexedValue(index, iterator.next())
                }
            }
        }
    }
}
