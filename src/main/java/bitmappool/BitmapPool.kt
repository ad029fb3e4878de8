package bitmappool

typealias BitmapPool = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
