package app.playback

/** A zip's end-of-central-directory record: [a] entry count, [b] directory offset, [c] comment length. */
class b0_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Int)
