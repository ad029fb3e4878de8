package com.google.android.material.floatingactionbutton

import android.view.View
import android.view.ViewGroup

/** ExtendedFloatingActionButton's Size. */
interface k_2 {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getPaddingStart(): Int
    fun getPaddingEnd(): Int
    fun getLayoutParams(): ViewGroup.LayoutParams
}

/** The wrap-content size of the button Y. */
class f_2(@JvmField val Y: Any?) {
    val width: Int
        get() = (Y as View).measuredWidth
}
