/*
 * Glide bitmap target that shows the loaded image, then builds a ColorScheme from its Palette and
 * hands it to the subclass's applyColors. A failed load hands over a dark grey fallback instead.
 * Both paths call the superclass first, so the view is updated before colours are applied.
 */
package app.target

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.palette.graphics.Palette
import app.color.Serializer
import app.palette.ColorScheme
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows a loaded cover and hands the colours of its palette to applyColors (a failed load gives
 * the fallback grey scheme).
 */
abstract class ImageViewTarget(view: ImageView, @Suppress("UNUSED_PARAMETER") flag: Boolean) : BitmapImageViewTarget(view) {

    constructor(view: ImageView, mode: Int) : this(view, mode != 0)

    abstract fun applyColors(colorScheme: ColorScheme)

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        val swatch = Palette.from(resource).generate().let { it.vibrantSwatch ?: it.dominantSwatch }
        // The vibrant swatch is preferred, then the dominant one. Both text colours are ORed with
        // 0xFF000000, which forces them fully opaque.
        applyColors(if (swatch == null) fallback() else ColorScheme(swatch.rgb, swatch.titleTextColor or -0x1000000, swatch.bodyTextColor or -0x1000000))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        applyColors(fallback())
    }

    private fun fallback(): ColorScheme {
        val background = Color.DKGRAY
        val text = if (Serializer.isColorLight(background)) Color.BLACK else Color.WHITE
        // The secondary text keeps the primary text's RGB, and the AND caps its alpha at 0xB3. For
        // opaque black or white, that alpha is exactly 0xB3.
        return ColorScheme(background, text, text and 0xB3FFFFFF.toInt())
    }
}
