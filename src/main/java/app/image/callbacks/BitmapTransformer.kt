package app.image.callbacks

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource

/** Glide ResourceTranscoder from a bitmap to a bitmap with its palette. */
interface BitmapTransformer {
    fun transformBitmap(resource: Resource<Bitmap?>, options: Options): Resource<*>
}
