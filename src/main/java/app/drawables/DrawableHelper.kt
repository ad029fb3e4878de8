package app.drawables

import android.content.Context
import android.graphics.drawable.Drawable
import app.util3.AppUtils

object DrawableHelper {
    /** The drawable [res], mutated and tinted with [tint]. */
    @JvmStatic
    fun getTintedDrawable(context: Context, res: Int, tint: Int): Drawable =
        AppUtils.getTintedDrawable(context, res, tint)
}
