package com.google.android.material.sidesheet

/** SideSheetBehavior's settle runnable: target state (a), posted flag (b), behavior (d). */
abstract class l_2(@JvmField val d: SideSheetBehavior<*>) {
    @JvmField var a = 0
    @JvmField var b = false
    abstract fun a(state: Int)
}
