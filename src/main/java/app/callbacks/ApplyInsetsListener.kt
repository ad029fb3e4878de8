/*
 * Sets a view's padding to its initial padding plus the insets of the types the applier chooses
 * for each side, and returns the insets unchanged.
 */
package app.callbacks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.insets.InitialViewState
import app.insets.InsetsApplier

/** Pads the view by the system-bar insets of the sides its insetter selects. */
class ApplyInsetsListener(
    private val kind: Int,
    private val applier: InsetsApplier,
    private val state: InitialViewState
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Each side of p holds the inset type mask for that side.
        val p = applier.padding
        fun inset(types: Int) = insets.getInsets(types)
        // The saved initial padding is the base, so repeated passes do not pile up: an initial
        // left of 8 plus an inset of 24 gives 32 each time.
        v.setPadding(
            state.paddingLeft + inset(p.left).left,
            state.paddingTop + inset(p.top).top,
            state.paddingRight + inset(p.right).right,
            state.paddingBottom + inset(p.bottom).bottom
        )
        return insets
    }
}
