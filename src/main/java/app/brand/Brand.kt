package app.brand

/** A brand of an MP4 file type box. */
class Brand(@JvmField val code: Int)
