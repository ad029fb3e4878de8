package resources

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import engine.Resource

/** A bitmap together with the pool it goes back to. */
class BitmapResource(private val bitmap: Bitmap, val pool: BitmapPool) : Resource {
    override fun get(): Any? = bitmap

    companion object {
        @JvmStatic
        fun obtain(bitmap: Bitmap?, pool: BitmapPool): BitmapResource? = bitmap?.let { BitmapResource(it, pool) }
    }
}
