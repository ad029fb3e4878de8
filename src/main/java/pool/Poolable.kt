package pool

/** A key that goes back to its key pool once no entry uses it. */
interface Poolable {
    fun offer()
}
