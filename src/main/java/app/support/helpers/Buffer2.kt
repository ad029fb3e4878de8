package app.support.helpers

/** A fixed byte buffer. */
class Buffer2(size: Int) {
    @JvmField
    val data = ByteArray(size)
}
