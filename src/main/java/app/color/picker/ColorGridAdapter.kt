/*
 * Feeds a MaterialDialog's two-level color grid: the main colors plus an optional custom tab, and,
 * when subColors exist, a sub-grid for the chosen main color whose position 0 is a back button.
 * ColorViewHolder changes selectedIndex, selectedSubIndex and inSubGrid directly on click, then
 * calls updateSelection and the notify methods. selectedSubIndex holds a sub-grid position, one
 * above the sub-array index, because of the back button. updateSelection pushes the current color
 * to the listener, the action buttons and the ARGB page.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.color.picker

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.lambdas.DispatchFunction
import app.serial.dialog.getItemSelector
import app.util.ViewUtils2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.R
import com.afollestad.materialdialogs.color.view.PreviewFrameView
import com.afollestad.materialdialogs.actions.hasActionButtons
import com.afollestad.materialdialogs.color.updateActionButtonsColor

internal class ColorGridAdapter(val dialog: MaterialDialog, @JvmField val colors: IntArray,
     val subColors: Array<IntArray>?, selectedColor: Int?, private val mListener: DispatchFunction?,
     val showCustomTab: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val backIconRes: Int
    private val customIconRes: Int
    /**
     * -1 means no main color is selected.
     */
    var selectedIndex = -1
    /**
     * A sub-grid position (sub-array index plus 1), or -1 for none.
     */
    var selectedSubIndex = -1
    var inSubGrid = false
    /**
     * Fixed at true, so updateSelection invokes the listener only when the dialog has no action
     * buttons.
     */
    val notifyOnChange = true
    override fun getItemCount(): Int {
        // For example, 20 colors with the custom tab give 21 items, and a sub-grid of 5 shades
        // gives 6. Being in the sub-grid requires non-null subColors.
        return if (inSubGrid) subColors!![selectedIndex].size + 1 else colors.size + if (showCustomTab) 1 else 0
    }

    /**
     * Type 1 selects the go-up layout for both the back button and the custom tab.
     */
    override fun getItemViewType(position: Int): Int {
        if (inSubGrid && position == 0) {
            // The back button, shown in the subGrid only
            return 1
        } else if (showCustomTab && !inSubGrid && position == itemCount - 1) {
            // The custom tab, shown in the main grid only
            return 1
        }
        return 0
    }

    fun updateSelection() {
        // With nothing selected, 0 is pushed everywhere.
        val color = selectedColor ?: 0
        // The listener fires only when notifyOnChange is false or the dialog has no action buttons.
        if (!notifyOnChange || !dialog.hasActionButtons()) {
            mListener?.invoke(dialog, color)
        }
        dialog.updateActionButtonsColor(color)
        val colorPickerView = dialog.findViewById<View>(R.id.colorArgbPage)
        // The ARGB page updates only when the dialog contains it. For 0xFF336699 the seekbars
        // become alpha 255, red 51, green 102, blue 153.
        if (colorPickerView != null) {
            (colorPickerView.findViewById<View>(R.id.preview_frame) as PreviewFrameView).setColor(color)
            (colorPickerView.findViewById<View>(R.id.alpha_seeker) as SeekBar).setProgress(Color.alpha(color))
            (colorPickerView.findViewById<View>(R.id.red_seeker) as SeekBar).setProgress(Color.red(color))
            (colorPickerView.findViewById<View>(R.id.green_seeker) as SeekBar).setProgress(Color.green(color))
            (colorPickerView.findViewById<View>(R.id.blue_seeker) as SeekBar).setProgress(Color.blue(color))
        }
    }

    override fun onBindViewHolder(o: RecyclerView.ViewHolder, position: Int) {
        val holder = o as ColorViewHolder
        val circleView = holder.colorView
        val imageView = holder.iconView
        if (inSubGrid && position == 0) {
            // Back button
            imageView.setImageResource(backIconRes)
            return
        } else if (showCustomTab && !inSubGrid && position == itemCount - 1) {
            // Custom tab button
            imageView.setImageResource(customIconRes)
            return
        }
        // Sub-grid positions are shifted by one for the back button.
        val color = if (inSubGrid) subColors!![selectedIndex][position - 1] else colors[position]
        circleView?.color = color
        circleView?.border = ViewUtils2.resolveColor(holder.itemView.context, null, android.R.attr.textColorPrimary)
        // The sub index is already stored as a position, so it compares directly with position.
        val selectedIndex = if (inSubGrid) selectedSubIndex else selectedIndex
        // Dark colors get a white checkmark: pure blue gives 1 - 0.114 = 0.886, so white. Yellow
        // gives 1 - 0.886 = 0.114, so black. Color 0 always gets black.
        imageView.setImageResource(if (color != 0 && 1 - (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(
                color
            ) * 0.114) / 255 >= 0.5
        ) R.drawable.icon_checkmark_white else R.drawable.icon_checkmark_black)

        imageView.setVisibility(if (position == selectedIndex) View.VISIBLE else View.GONE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (viewType == 1) R.layout.md_color_grid_item_go_up else R.layout.md_color_grid_item,
            parent,
            false
        )
        // Each cell gets the dialog's item selector background.
        view.background = dialog.getItemSelector()
        return ColorViewHolder(view, this)
    }

    /**
     * Subtracts 1 to turn the stored sub-grid position back into a sub-array index. The sub color
     * wins whenever one is set, even outside the sub-grid.
     */
    val selectedColor: Int?
        get() {
            if (selectedIndex <= -1) return null
            if (selectedSubIndex > -1 && subColors != null) {
                return subColors[selectedIndex][selectedSubIndex - 1]
            }
            return colors[selectedIndex]
        }

    /**
     * The first matching main color sets selectedIndex. Then the first sub-array containing the
     * color overrides it and opens the sub-grid. For example, a color at subColors[2][3] gives
     * selectedIndex 2, selectedSubIndex 4 and inSubGrid true.
     */
    fun setSelectedColor(color: Int) {
        selectedIndex = -1
        for (i in colors.indices) {
            if (colors[i] == color) {
                selectedIndex = i
                break
            }
        }
        if (subColors != null) {
            for (i in subColors.indices) {
                // Reset for each row, so no sub match ends with -1 and inSubGrid false.
                selectedSubIndex = -1
                for (j in subColors[i].indices) {
                    if (subColors[i][j] == color) {
                        selectedSubIndex = j
                        break
                    }
                }
                inSubGrid = selectedSubIndex > -1
                if (inSubGrid) {
                    selectedSubIndex += 1
                    selectedIndex = i
                    break
                }
            }
        }
        // A full refresh, since the item count differs between the two grids.
        notifyDataSetChanged()
    }

    init {
        // Dark primary text gets the black back and custom icons, otherwise white ones. Both are
        // chosen once here.
        backIconRes = if (ViewUtils2.isColorDark(
                ViewUtils2.resolveColor(dialog.windowContext, null, android.R.attr.textColorPrimary),
                0.5
            )
        ) {
            R.drawable.icon_back_black
        } else {
            R.drawable.icon_back_white
        }
        customIconRes = if (ViewUtils2.isColorDark(
                ViewUtils2.resolveColor(dialog.windowContext, null, android.R.attr.textColorPrimary),
                0.5
            )
        ) {
            R.drawable.icon_custom_black
        } else {
            R.drawable.icon_custom_white
        }
        // Both indexes are cleared before the constructor's color is applied.
        selectedIndex = -1
        selectedSubIndex = -1
        // This refers to the constructor argument, which shadows the property; a null argument
        // leaves nothing selected.
        selectedColor?.let { setSelectedColor(it) }
    }
}
