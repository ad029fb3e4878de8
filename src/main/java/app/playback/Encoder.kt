package app.playback

/** A character buffer of [capacity] chars for writing encoded text. */
class Encoder(@JvmField val capacity: Int) {
    @JvmField
    val chars = CharArray(capacity)
}
