package bitmaps

import com.bumptech.glide.load.Options
import engine.Resource

/** Turns a bitmap resource into the transcoded one. */
open class BitmapTranscoder {
    open fun transcode(resource: Resource?, options: Options): Resource? = resource
}

/** A pool of bitmaps to reuse (Glide BitmapPool). */
interface BitmapStore {
    fun put(bitmap: android.graphics.Bitmap)
    fun get(width: Int, height: Int, config: android.graphics.Bitmap.Config): android.graphics.Bitmap
    fun getDirty(width: Int, height: Int, config: android.graphics.Bitmap.Config): android.graphics.Bitmap
    fun clearMemory()
    fun trimMemory(level: Int)
}
