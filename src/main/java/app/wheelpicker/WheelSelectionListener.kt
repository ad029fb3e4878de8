/*
 * Applies wheel-picker effects as the list scrolls, with mode choosing between two behaviours. In
 * mode 0, onScrolled fades and shrinks each child by its distance from the center, using each of
 * the picker's item effectors. When the centered position changes, it also finds the child under
 * the center, ticks haptics and enlarges its timeValueText while restoring the previous one. Any
 * other mode tells the picker's item-selected listeners when the index from b() changes.
 * selectedIndex is shared by both paths, so each change is acted on once.
 */
package app.wheelpicker

import androidx.recyclerview.widget.RecyclerView
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import com.cheonjaeung.powerwheelpicker.android.R
import com.cheonjaeung.powerwheelpicker.android.WheelPicker
import kotlin.math.abs
import kotlin.math.roundToInt

class WheelSelectionListener(val mode: Int) : RecyclerView.OnScrollListener() {

    /**
     * Must be set before scrolling for anything to happen; while it is null, every branch does
     * nothing.
     */
    var wheelPicker: WheelPicker? = null
    /**
     * Starts at -1, so the first valid position always counts as a change.
     */
    var selectedIndex: Int = -1

    /**
     * The label enlarged last and its size before enlarging, in pixels, kept so the next change
     * can put it back.
     */
    private var enlargedText: TextView? = null
    private var enlargedTextSize: Float = 0f

    /**
     * Returns half the picker's content extent along its orientation, i.e. size minus both
     * paddings, then halved and rounded. For a height of 300 with 20 px of padding on each side,
     * this gives 130. Without a picker it returns -1.
     */
    fun getCenterOffset(): Int {
        val wheelPicker = wheelPicker
        return if (wheelPicker != null) {
            return wheelPicker.run {
                when (orientation) {
                    RecyclerView.VERTICAL -> {
                        ((height - paddingBottom - paddingTop) / 2.0f).roundToInt()
                    }
                    RecyclerView.HORIZONTAL -> {
                        ((width - paddingRight - paddingLeft) / 2.0f).roundToInt()
                    }
                    else -> throw IllegalStateException("Invalid orientation: ${wheelPicker.orientation}")
                }
            }
        } else {
            -1
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            0 -> {
                wheelPicker?.run {
                    val layoutManager = layoutManager
                    val currentIndex = b()
                    if (currentIndex == RecyclerView.NO_POSITION) return
                    getCenterOffset()
                    for (i in 0 until layoutManager.childCount) {
                        val child = layoutManager.getChildAt(i)
                            ?: error("LayoutManager returns null child view at the $i position")
                        layoutManager.getPosition(child)
                        a(child)

                        itemEffectors.forEach { }
                    }
                }
            }
            else -> super.onScrollStateChanged(recyclerView, newState)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {

            0 -> {
                wheelPicker?.run {
                    val lm = layoutManager
                    val centerPosition = b()
                    if (centerPosition == RecyclerView.NO_POSITION) return
                    val centerOffset = getCenterOffset()
                    for (i in 0 until lm.childCount) {
                        val child = lm.getChildAt(i)
                            ?: error("LayoutManager returns null child view at the $i position")
                        lm.getPosition(child)

                        // childOffset is the center offset minus the value a(child) gives, and
                        // only its absolute value is used below.
                        val childOffset = centerOffset - a(child)
                        // Setting item effector
                        itemEffectors.forEach { effector ->
                            val effectorView = effector.view
                            // Fades and shrinks a child relative to the effector view's measured
                            // height. With a height of 100 and an offset of 25, alpha = 1 - 25/50
                            // = 0.5 and scale = 1 - 25/83.3 = 0.7. A child at offset 0 stays fully
                            // opaque at full size.
                            child.alpha = 1.0f - abs(childOffset) / (effectorView.measuredHeight / 2.0f)
                            child.scaleX = 1.0f - abs(childOffset) / (effectorView.measuredHeight / 1.2f)
                            child.scaleY = 1.0f - abs(childOffset) / (effectorView.measuredHeight / 1.2f)
                            child.findViewById<TextView>(R.id.timeValueText)?.setTextColor(effector.textColor)
                        }
                    }

                    // force a haptic feedback if the currentIndex changed
                    if (centerPosition != selectedIndex) {
                        val lm = layoutManager
                        // The center line is measured from the layout manager's edge, padding
                        // included. For a height of 300 with padding 20 on each side, start is 20,
                        // viewSpace is 260 and center is 150.
                        val centerPos = when (orientation) {
                            RecyclerView.VERTICAL -> {
                                val start = lm.paddingTop
                                val end = lm.height - lm.paddingBottom
                                val viewSpace = end - start
                                start + viewSpace / 2.0f
                            }
                            RecyclerView.HORIZONTAL -> {
                                val start = lm.paddingLeft
                                val end = lm.width - lm.paddingRight
                                val viewSpace = end - start
                                start + viewSpace / 2.0f
                            }
                            else -> {
                                throw IllegalStateException("Invalid orientation: ${orientation}")
                            }
                        }

                        var centerView: View? = null
                        // Picks the first child whose decorated bounds, widened by its margins,
                        // contain the center line. Children that are null are skipped.
                        for (i in 0 until lm.childCount) {
                            val view = lm.getChildAt(i) ?: continue
                            val lp = view.layoutParams as RecyclerView.LayoutParams
                            val start = when (orientation) {
                                RecyclerView.VERTICAL -> {
                                    lm.getDecoratedTop(view) - lp.topMargin
                                }
                                RecyclerView.HORIZONTAL -> {
                                    lm.getDecoratedLeft(view) - lp.leftMargin
                                }
                                else -> {
                                    throw IllegalStateException("Invalid orientation: ${orientation}")
                                }
                            }

                            val end = when (orientation) {
                                RecyclerView.VERTICAL -> {
                                    lm.getDecoratedBottom(view) + lp.bottomMargin
                                }
                                RecyclerView.HORIZONTAL -> {
                                    lm.getDecoratedRight(view) + lp.rightMargin
                                }
                                else -> {
                                    throw IllegalStateException("Invalid orientation: ${orientation}")
                                }
                            }
                            if (centerPos in start.toFloat()..end.toFloat()) {
                                centerView = view
                                break
                            }
                        }

                        // If no child covers the center, selectedIndex is left unchanged, so the
                        // next scroll event tries again.
                        if (centerView == null) return
                        selectedIndex = centerPosition

                        // The previous label is restored first, in pixels because textSize reports
                        // pixels. The new label's size is then captured before it is enlarged, so
                        // a later change can restore it.
                        enlargedText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, enlargedTextSize)
                        enlargedText = centerView.findViewById(R.id.timeValueText)
                        enlargedText?.let { enlargedTextSize = it.textSize }

                        itemEffectors.forEach { effector ->
                            centerView.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                            // Setting textSize directly uses sp units, so the centered label shows
                            // at 28sp.
                            centerView.findViewById<TextView>(R.id.timeValueText)?.textSize = 28f
                            centerView.findViewById<TextView>(R.id.timeValueText)?.setTextColor(effector.textColor)
                        }

                    }
                }
            }
            else -> {
                // Outside mode 0, listeners fire only when b() gives a valid position that differs
                // from selectedIndex, so repeated scroll events at the same index do not notify
                // again.
                val index = wheelPicker?.b()
                if (index != null && index != RecyclerView.NO_POSITION) {
                    val wheelPicker = wheelPicker
                    if (wheelPicker != null && index != selectedIndex) {
                        selectedIndex = index

                        val listeners = wheelPicker.onItemSelectedListeners
                        listeners.forEach { listener ->
                            listener.onItemSelected(wheelPicker, index)
                        }
                    }
                }
            }
        }
    }
}
