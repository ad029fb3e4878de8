package app.util2

/**
 * Shared zero-length arrays, so callers can return an empty result without allocating a new array
 * each time.
 */
object ArrayUtils {

    val EMPTY_LONG_ARRAY: LongArray
    val EMPTY_INT_ARRAY: IntArray
    val EMPTY_OBJECT_ARRAY: Array<Any>

    init {
        EMPTY_LONG_ARRAY = LongArray(0)
        EMPTY_INT_ARRAY = IntArray(0)
        EMPTY_OBJECT_ARRAY = arrayOf<Any>()
    }

    /**
     * Binary searches for `element` in the specified array
     * using the Binary Search algorithm. The array must be sorted.
     *
     * @param array   the sorted long array to search through.
     * @param size    the number of elements of the array to take into account.
     * @param element the long element being searched.
     * @return the non-negative index of the element, or the bitwise
     * complement (`~`) of the insertion index. Note that
     * the insertion index will be `0` if the element is smaller
     * than all array elements, or `size` if the element is
     * larger than all array elements.
     */
    fun binarySearchLong(
            array: LongArray,
            size: Int,
            element: Long
    ): Int {
        var lo = 0
        // Only indices 0 until size are searched, so size must not exceed array.size. With size 0,
        // hi is -1, the loop is skipped and the result is ~0 = -1.
        var hi = size - 1
        // While some elements remain to check
        while (lo <= hi) {
            // Look at middle element
            val mid = lo + hi ushr 1
            // mid is (lo + hi) ushr 1, because infix ushr binds looser than +. The unsigned shift
            // keeps mid correct even if lo + hi overflows Int.
            val midVal = array[mid]
            // Otherwise, go on checking
            if (midVal < element) {
                lo = mid + 1
            } else if (midVal > element) {
                hi = mid - 1
            } else {
                // With duplicates, any matching index may be returned. Breaking with lo <= hi
                // skips the inversion below.
                lo = mid
                break
            }
        }
        // ~lo is -(lo + 1), so even insertion index 0 comes out negative. Example: searching 25 in
        // [10, 20, 30] ends with lo = 2 and returns -3.
        if (lo > hi) lo = lo.inv() // Value not found
        return lo
    }

    /**
     * Same contract as binarySearchLong, with the parameters in a different order.
     */
    fun binarySearchInt(
            size: Int,
            element: Int,
            array: IntArray
    ): Int {
        var lo = 0
        var hi = size - 1
        // While some elements remain to check
        while (lo <= hi) {
            // Look at middle element
            val mid = lo + hi ushr 1
            val midVal = array[mid]
            // Otherwise, go on checking
            if (midVal < element) {
                lo = mid + 1
            } else if (midVal > element) {
                hi = mid - 1
            } else {
                lo = mid
                break
            }
        }
        if (lo > hi) lo = lo.inv() // Value not found
        return lo
    }

    /**
     * Declared as Unit, but it never returns normally.
     */
    fun throwIllegalArgument(message: String): Unit = throw IllegalArgumentException(message)

}
