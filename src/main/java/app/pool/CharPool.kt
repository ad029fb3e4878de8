package app.pool

/** The shared pool of char arrays: [a] the chars held, [b] the arrays. */
object Pool {
    @JvmField
    val buffers = CharBuffers()
}

class CharBuffers {
    @JvmField
    var a = 0
    @JvmField
    val b: Any = ArrayDeque<CharArray>()
}

object PoolConfig {
    /** The most chars the pool holds. */
    @JvmField
    val maxChars = 1024 * 1024
}
