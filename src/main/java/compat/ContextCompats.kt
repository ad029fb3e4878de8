/*
 * Static forwards to AndroidX ContextCompat for reading a color or a drawable resource;
 * getDrawable may return null.
 */
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ContextColors {
    @JvmStatic
    fun getColor(context: Context, res: Int): Int = ContextCompat.getColor(context, res)
}

object ContextHelper {
    @JvmStatic
    fun getDrawable(context: Context, res: Int): Drawable? = ContextCompat.getDrawable(context, res)
}
