package app.image.callbacks

import android.graphics.Bitmap
import app.image.resource.Resource

/** Glide ResourceTranscoder from a bitmap to a bitmap with its palette. */
interface BitmapTransformer {
    fun transformBitmap(resource: Resource<Bitmap?>, options: Options): Resource<*>
}
