/*
 * Provides two tooltip paths. z3_2 sets the platform tooltip text directly. b4_2 shows its text as
 * a short toast on long press and keeps the current handler in m0.
 */
package androidx.appcompat.widget

import android.view.View
import android.widget.Toast

/** TooltipCompat's API 26 path. */
object z3_2 {
    @JvmStatic
    fun a(view: View, tooltipText: CharSequence?) {
        view.tooltipText = tooltipText
    }
}

/** TooltipCompatHandler for API < 26: shows the anchor's tooltip on a long press. */
class b4_2(@JvmField val X: View, private val text: CharSequence) : View.OnLongClickListener {
    init {
        X.setOnLongClickListener(this)
        X.isLongClickable = true
    }

    override fun onLongClick(v: View): Boolean {
        // Only one tooltip is current at a time, so the previously shown handler is cleared first.
        m0?.a()
        m0 = this
        Toast.makeText(v.context, text, Toast.LENGTH_SHORT).show()
        return true
    }

    /** Hides this tooltip. */
    fun a() {
        // Clears m0 only while this handler is still current, so a newer tooltip is left alone.
        if (m0 === this) m0 = null
    }

    companion object {
        @JvmField var l0: b4_2? = null
        @JvmField var m0: b4_2? = null

        @JvmStatic
        fun b(handler: b4_2?) {
            l0 = handler
        }
    }
}
