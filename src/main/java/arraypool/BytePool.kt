package arraypool

/** Glide's byte-array pool. */
typealias BytePool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
