package measuring

import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour

/** ConstraintLayout's BasicMeasure.Measurer. */
interface MeasureCallback

/** ConstraintLayout's BasicMeasure.Measure: what is asked of a widget and what it measured. */
class MeasureSpec {
    @JvmField var horizontalBehaviour: DimensionBehaviour? = null
    @JvmField var verticalBehaviour: DimensionBehaviour? = null
    @JvmField var horizontalDimension = 0
    @JvmField var verticalDimension = 0
    @JvmField var measuredWidth = 0
    @JvmField var measuredHeight = 0
    @JvmField var measuredBaseline = 0
    @JvmField var measuredHasBaseline = false
    @JvmField var measuredNeedsSolverPass = false
    @JvmField var measureStrategy = 0
}
