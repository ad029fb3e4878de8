package app.insets

import android.view.View
import app.multi.TaggedHolder

/** Insetter's per-side inset types (a builder slot). */
class InsetsSides {
    @JvmField var left = 0
    @JvmField var top = 0
    @JvmField var right = 0
    @JvmField var bottom = 0
}

/** Insetter: padding and margin sides, consumed types and animating views. */
class InsetsApplier(
    @JvmField val padding: InsetsSides,
    @JvmField val margin: InsetsSides,
    @JvmField val consume: Int,
    @JvmField val animatingViews: ArrayList<*>
)

/** Insetter.Builder DSL: the slots collect padding, margin and animated views. */
class InsetsConfigBuilder {
    @JvmField var holder = TaggedHolder(0, false)
}

/** Insetter's ViewState: the view's paddings and margins before any inset. */
class InitialViewState(view: View) {
    @JvmField val paddingLeft = view.paddingLeft
    @JvmField val paddingTop = view.paddingTop
    @JvmField val paddingRight = view.paddingRight
    @JvmField val paddingBottom = view.paddingBottom
}
