/*
 * Snapshots a view's padding and margins as an immutable pair of dimension records, so the values
 * captured at construction stay available after the view changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.multi

import android.view.View
import android.view.ViewGroup
import dev.chrisbanes.insetter.ViewDimensions as Insets2

internal data class ViewState(
    val paddings: Insets2,
    val margins: Insets2,
) {
    /**
     * Margins fall back to EMPTY when the view has no layout params yet or its params are not
     * MarginLayoutParams.
     */
    constructor(view: View) : this(
        paddings = view.run { Insets2(paddingLeft, paddingTop, paddingRight, paddingBottom) },
        margins = view.layoutParams?.run {
            (this as? ViewGroup.MarginLayoutParams)
                ?.run { Insets2(leftMargin, topMargin, rightMargin, bottomMargin) }
                ?: Insets2.EMPTY
        } ?: Insets2.EMPTY,
    )
}
