package app.media

/** A unique marker object (kotlinx-coroutines' internal Symbol). */
class Symbol(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$symbol>"
}
