/*
 * Relays RecyclerView scroll callbacks in one of two ways, chosen by mode. Mode 0 treats rv as a
 * WheelPicker and calls each of its onScrollListeners with the same arguments. Mode 1 treats rv as
 * a DialogRecyclerView and refreshes its dividers after each scroll step. The mode is fixed by
 * which public constructor is used.
 */
package app.wheelpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView
import com.cheonjaeung.powerwheelpicker.android.WheelPicker

/**
 * Mode 0 relays scroll events to the picker's own scroll listeners; mode 1 wraps a
 * DialogRecyclerView and calls its invalidateDividers() after each scroll.
 */
class WheelScrollForwarder private constructor(val mode: Int,
                           var rv: ViewGroup?
) : RecyclerView.OnScrollListener() {

    /**
     * rv starts out null, so mode 0 forwards nothing until rv is assigned a WheelPicker.
     */
    constructor() : this(0, null)

    constructor(rv: DialogRecyclerView) : this(1, rv)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            0 -> {
                // In mode 0, rv must be null or a WheelPicker for this cast to hold.
                val wheelPicker = rv as WheelPicker?
                if (wheelPicker != null) {
                    wheelPicker.onScrollListeners.forEach { listener ->
                        listener.onScrollStateChanged(recyclerView, newState)
                    }
                }
            }
            else -> super.onScrollStateChanged(recyclerView, newState)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                val wheelPicker = rv as WheelPicker?
                if (wheelPicker != null) {
                    wheelPicker.onScrollListeners.forEach { listener ->
                        listener.onScrolled(recyclerView, dx, dy)
                    }
                }
            }
            else -> {
                // Dividers are refreshed on every scroll delta, so they track the list's position
                // while it moves.
                super.onScrolled(recyclerView, dx, dy)
                (rv as DialogRecyclerView).invalidateDividers()
            }

        }

    }

}
