package androidx.constraintlayout.widget

import measuring.MeasureCallback
import measuring.MeasureSpec
import widgets.LayoutWidget

/** ConstraintLayout's Measurer: measures one widget into the given spec. */
abstract class b_2 : MeasureCallback {
    abstract fun b(widget: LayoutWidget, measure: MeasureSpec)
}
