package androidx.appcompat.app

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

/**
 * The drawer toggle's view of the action bar: [p] sets the up indicator, [s] its description,
 * [r] gives the theme's indicator, [g] the themed context, [m] whether navigation shows.
 */
interface b_2 {
    fun p(drawable: DrawerArrowDrawable, i: Int)
    fun s(i: Int)
    fun r(): Drawable?
    fun g(): Context
    fun m(): Boolean
}
