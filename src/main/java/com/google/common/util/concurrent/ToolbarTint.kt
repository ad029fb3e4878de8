package com.google.common.util.concurrent

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

/**
 * A deferred toolbar tint: kind 5 tints the icons of the toolbar's action menu (a = toolbar,
 * c = colour), kind 4 sets a filter on one compound drawable (a = item view, b = index,
 * c = filter).
 */
class v0_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 4) {
            (a as TextView).compoundDrawables[b as Int]?.colorFilter = c as ColorFilter
            return
        }
        val toolbar = a as Toolbar
        for (i in 0 until toolbar.childCount) {
            val menuView = toolbar.getChildAt(i) as? ActionMenuView ?: continue
            for (j in 0 until menuView.childCount) {
                (menuView.getChildAt(j) as? TextView)?.compoundDrawables?.forEach { it?.setColorFilter(c as Int, PorterDuff.Mode.SRC_ATOP) }
            }
        }
    }
}

/** Guava AggregateFutureState: the state whose seen-exceptions set is updated. */
class w0_2
