package poolable

/** Records whether a pooled object is back in its pool. */
class StateVerifier {
    @JvmField
    var isReleased = false
}

/** An object that lives in a pool. */
interface Poolable {
    fun getVerifier(): StateVerifier
}

/** Makes a new instance when the pool is empty. */
fun interface Factory {
    fun create(): Any?
}
