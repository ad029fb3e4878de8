package app.core

import androidx.core.view.WindowInsetsCompat

/** Insetter: which inset types go to padding and margin, per side. */
class InsetterApplier(@JvmField val paddingTypes: SideTypes, @JvmField val marginTypes: SideTypes, @JvmField val direction: Int) {
    @JvmField var lastWindowInsets: WindowInsetsCompat? = null
}

/** Inset types per side; resolve() picks left/right by layout direction. */
class SideTypes(private val start: Int, private val top: Int, private val end: Int, private val bottom: Int) {
    class Sides(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

    fun resolve(direction: Int): Sides =
        if (direction == android.view.View.LAYOUT_DIRECTION_RTL) Sides(end, top, start, bottom) else Sides(start, top, end, bottom)
}
