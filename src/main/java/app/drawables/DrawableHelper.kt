package app.drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object DrawableHelper {
    /** The drawable [res], mutated and tinted with [tint]. */
    @JvmStatic
    fun getTintedDrawable(context: Context, res: Int, tint: Int): Drawable =
        AppCompatResources.getDrawable(context, res)!!.mutate().apply { setTint(tint) }
}
