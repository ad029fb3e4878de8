/*
 * Parses ConstraintLayout StateSet XML elements into objects. Each State reads its id and
 * constraint-set reference from the parser's current attributes. Each Variant reads a constraint
 * set plus optional width and height bounds, then answers whether a given size falls within them.
 * Attributes are read through obtainStyledAttributes, and the typed array is recycled once read.
 */
package app.layout

import android.content.Context
import android.util.Xml
import androidx.constraintlayout.widget.R
import org.xmlpull.v1.XmlPullParser

/** One State of a ConstraintLayout StateSet: its id, its constraint set ([where]) and its variants. */
class State(context: Context, parser: XmlPullParser) {
    @JvmField
    var id = -1
    @JvmField
    var where = -1
    @JvmField
    val variant = ArrayList<Variant>()

    init {
        val a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.State)
        // An absent attribute leaves the -1 default in place.
        id = a.getResourceId(R.styleable.State_android_id, id)
        where = a.getResourceId(R.styleable.State_constraints, where)
        a.recycle()
    }
}

/** A Variant of a State: the constraint set ([groupId]) used within its size bounds. */
class Variant(context: Context, parser: XmlPullParser) {
    @JvmField
    var groupId = -1
    /**
     * NaN marks a bound as unset, and matches skips it.
     */
    @JvmField
    var minWidth = Float.NaN
    @JvmField
    var minHeight = Float.NaN
    @JvmField
    var maxWidth = Float.NaN
    @JvmField
    var maxHeight = Float.NaN

    init {
        val a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.Variant)
        groupId = a.getResourceId(R.styleable.Variant_constraints, groupId)
        // Dimensions come back in pixels, converted from whatever unit the XML used.
        minWidth = a.getDimension(R.styleable.Variant_region_widthMoreThan, minWidth)
        minHeight = a.getDimension(R.styleable.Variant_region_heightMoreThan, minHeight)
        maxWidth = a.getDimension(R.styleable.Variant_region_widthLessThan, maxWidth)
        maxHeight = a.getDimension(R.styleable.Variant_region_heightLessThan, maxHeight)
        a.recycle()
    }

    fun matches(width: Float, height: Float): Boolean {
        // Bounds are inclusive: with minWidth 600, width 600 passes and 599.5 fails.
        if (!minWidth.isNaN() && width < minWidth) return false
        if (!minHeight.isNaN() && height < minHeight) return false
        if (!maxWidth.isNaN() && width > maxWidth) return false
        if (!maxHeight.isNaN() && height > maxHeight) return false
        return true
    }
}
