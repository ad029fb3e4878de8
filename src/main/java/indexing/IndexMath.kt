package indexing

object IndexMath {
    /** (index + n - step) mod size: the index [step] places before [index]. */
    @JvmStatic
    fun wrapIndex(index: Int, n: Int, step: Int, size: Int): Int = ((index + n - step) % size + size) % size
}
