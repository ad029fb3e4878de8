package widgets

import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour

/** ConstraintLayout's ConstraintWidget (the members BasicMeasure uses). */
open class LayoutWidget {
    @JvmField val dimensionBehaviours = arrayOf(DimensionBehaviour.FIXED, DimensionBehaviour.FIXED)
    @JvmField val resolvedMatchDefaults = IntArray(2)
    @JvmField var dimensionRatio = 0f
    @JvmField var hasBaseline = false
    @JvmField var minWidth = 0
    @JvmField var minHeight = 0
    private var width = 0
    private var height = 0
    private var baseline = 0
    fun currentWidth() = width
    fun currentHeight() = height
    fun setWidth(w: Int) { width = w }
    fun setHeight(h: Int) { height = h }
    fun setBaselineDistance(b: Int) { baseline = b }
}

/** ConstraintWidgetContainer: the root widget with its children and dependency graph. */
class LayoutWidgetContainer : LayoutWidget() {
    @JvmField val children = ArrayList<LayoutWidget>()
    @JvmField val dependencyGraph = DependencyGraph()
    @JvmField var pass = 0
    fun layout() {}

    class DependencyGraph {
        @JvmField var dirty = true
    }
}
