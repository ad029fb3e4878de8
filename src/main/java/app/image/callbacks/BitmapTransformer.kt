package app.image.callbacks

import android.graphics.Bitmap
import app.image.resource.Resource
import com.bumptech.glide.load.Options

/** Glide ResourceTranscoder from a bitmap to a bitmap with its palette. */
interface BitmapTransformer {
    fun transformBitmap(resource: Resource<Bitmap?>, options: Options): Resource<*>
}
