/*
 * Handles taps on a ColorGridAdapter cell. The back button leaves the sub-grid, and the custom tab
 * slides the pager to the ARGB page. A color tap enables the positive button and writes the
 * adapter's selection fields directly, then calls updateSelection and refreshes the grid.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.color.picker

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.color.R
import com.afollestad.materialdialogs.color.view.ColorCircleView
import com.afollestad.materialdialogs.actions.setActionButtonEnabled

internal class ColorViewHolder(itemView: View, val adapter: ColorGridAdapter) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    val colorView: ColorCircleView?
    val iconView: ImageView
    override fun onClick(v: View) {
        val index = adapterPosition
        val colorsDialog = adapter.dialog
        if (adapter.inSubGrid && index == 0) {
            // Back button is selected
            adapter.inSubGrid = false
            adapter.notifyDataSetChanged()
            return
        } else if (adapter.showCustomTab && !adapter.inSubGrid && index == adapter.itemCount - 1) {
            // Custom button is selected
            val vp = colorsDialog.findViewById<View>(R.id.colorChooserPager) as ViewPager
            vp.setCurrentItem(1, true)
            return
        }
        colorsDialog.setActionButtonEnabled(WhichButton.POSITIVE, true)
        if (adapter.inSubGrid) {
            val oldSelectedSubIndex = adapter.selectedSubIndex
            adapter.selectedSubIndex = index
            // Only the old and new sub-grid cells are redrawn, since the item count is unchanged.
            adapter.notifyItemChanged(oldSelectedSubIndex)
            adapter.notifyItemChanged(adapter.selectedSubIndex)
            adapter.updateSelection()
        } else {
            // Picking a different main color drops the previous shade.
            if (index != adapter.selectedIndex) {
                adapter.selectedSubIndex = -1
            }
            adapter.selectedIndex = index
            // With subColors, a main-color tap opens its sub-grid and preselects the shade equal
            // to that color, stored as a position. For example, a match at sub-array index 2 gives
            // selectedSubIndex 3.
            if (adapter.subColors != null) {
                adapter.inSubGrid = true
                val subColors = adapter.subColors[index]
                adapter.selectedSubIndex = -1
                for (j in subColors.indices) {
                    if (subColors[j] == adapter.colors[adapter.selectedIndex]) {
                        adapter.selectedSubIndex = j
                        break
                    }
                }
                if (adapter.selectedSubIndex > -1) {
                    adapter.selectedSubIndex += 1
                }
            }
            adapter.updateSelection()
            // A full refresh, because entering the sub-grid changes the item count.
            adapter.notifyDataSetChanged()
        }
    }

    init {
        // Cast as nullable, so a layout without color_view yields null here.
        colorView = itemView.findViewById<View>(R.id.color_view) as ColorCircleView?
        iconView = itemView.findViewById<View>(R.id.icon) as ImageView
        itemView.setOnClickListener(this)
    }
}
