package chars

/** Hex digits of Glide's Util (loaded with the key pool). */
object CharTable {
    @JvmField val CHARS = "0123456789abcdef".toCharArray()
}
