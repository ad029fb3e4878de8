package androidx.appcompat.app

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * An activity's AppCompat delegate as the drawer toggle uses it: [B] the themed context, [E] makes
 * sure the action bar exists, [p0] the action bar.
 */
class j0_2(private val activity: AppCompatActivity) {
    @JvmField
    var p0: Bar? = null

    fun B(): Context = activity.supportActionBar?.themedContext ?: activity

    fun E() {
        if (p0 == null) p0 = activity.supportActionBar?.let { Bar(it) }
    }

    /** The action bar: [d] display options, [p] up indicator, [n] up description. */
    class Bar(private val bar: ActionBar) {
        fun d(): Int = bar.displayOptions
        fun p(drawable: Drawable?) = bar.setHomeAsUpIndicator(drawable)
        fun n(resId: Int) = bar.setHomeActionContentDescription(resId)
    }
}
