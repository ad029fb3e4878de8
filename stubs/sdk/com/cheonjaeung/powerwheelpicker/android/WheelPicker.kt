// Stand-in for the PowerWheelPicker library (no registry serves it): a vertical wheel over a RecyclerView that snaps the nearest item to the centre and reports it.
package com.cheonjaeung.powerwheelpicker.android

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.wheelpicker.WheelScrollForwarder
import app.wheelpicker.WheelSelectionListener

class WheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface OnItemSelectedListener {
        fun onItemSelected(picker: WheelPicker, position: Int)
    }

    /** Restyles the items around the centre while the wheel turns. */
    interface ItemEffector {
        val view: View
        val textColor: Int
    }

    private val recyclerView = RecyclerView(context)
    private val snapHelper = LinearSnapHelper()
    val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    val orientation: Int get() = layoutManager.orientation
    val onScrollListeners = mutableListOf<RecyclerView.OnScrollListener>()
    val onItemSelectedListeners = mutableListOf<OnItemSelectedListener>()
    val itemEffectors = mutableListOf<ItemEffector>()

    /** The centred position; 0 before the wheel is laid out. */
    val currentPosition: Int get() = b().let { if (it == RecyclerView.NO_POSITION) 0 else it }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.clipToPadding = false
        recyclerView.overScrollMode = OVER_SCROLL_NEVER
        snapHelper.attachToRecyclerView(recyclerView)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The picker's own helpers (their copies stand in app.wheelpicker): scroll forwarding, item effects, selection.
        recyclerView.addOnScrollListener(WheelScrollForwarder().also { it.rv = this })
        onScrollListeners.add(WheelSelectionListener(0).also { it.wheelPicker = this })
        onScrollListeners.add(WheelSelectionListener(1).also { it.wheelPicker = this })
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter
    }

    /** Adapter position of the item nearest the centre, or NO_POSITION. */
    fun b(): Int = snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: RecyclerView.NO_POSITION

    /** Centre of [child] along the wheel, in the wheel's inner coordinates. */
    fun a(child: View): Int = (child.top + child.bottom) / 2

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Pads the list so that the first and the last item can reach the centre line.
        val item = recyclerView.getChildAt(0) ?: return
        val edge = maxOf(0, (recyclerView.height - item.height) / 2)
        if (recyclerView.paddingTop != edge) {
            // Unpadded, the wheel has not turned yet: it shows its first item.
            val keep = if (recyclerView.paddingTop == 0) 0 else currentPosition
            recyclerView.post {
                recyclerView.setPadding(0, edge, 0, edge)
                layoutManager.scrollToPositionWithOffset(keep, 0)
            }
        }
    }
}
