/*
 * Applies one colour to a Toolbar's navigation and overflow icons, title, subtitle and menu icons.
 */
package app.ui

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar

/** Tints a toolbar's icons, title and menu items with one colour. */
object ToolbarColors {
    @JvmStatic
    fun tintToolbarChildren(view: View?, color: Int, activity: Activity) {
        // Any view that is not a Toolbar, null included, is left untouched.
        val toolbar = view as? Toolbar ?: return
        toolbar.navigationIcon?.setTint(color)
        toolbar.overflowIcon?.setTint(color)
        toolbar.setTitleTextColor(color)
        toolbar.setSubtitleTextColor(color)
        // Items without an icon are skipped.
        for (i in 0 until toolbar.menu.size()) toolbar.menu.getItem(i).icon?.setTint(color)
    }
}
