/*
 * Tints views once layout has run, as a global layout listener that removes itself when it is
 * finished. With type 0, target is a ViewGroup and data is a content description, and the drawable
 * of the first matching image view is tinted. With any other type, target is a Context and data is
 * a ListView; the check boxes and radio buttons of its menu item rows are tinted through
 * reflection, in a style chosen by whether the theme's window background is dark. Both branches
 * hand the tinting itself to ToastHelper.
 */
package obvavel

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.ListView
import android.widget.RadioButton
import androidx.appcompat.view.menu.ListMenuItemView
import androidx.appcompat.widget.AppCompatImageView
import app.select.ToastHelper

class ColorTintListener(val target: Any, val data: Any, val color: Int, val type: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                val arrayList = ArrayList<View>()
                val viewGroup: ViewGroup = target as ViewGroup
                viewGroup.findViewsWithText(arrayList, data as String, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
                // When nothing matches yet, the listener stays registered and tries again on the
                // next layout pass. It removes itself only after a tint succeeds.
                if (!arrayList.isEmpty()) {
                    val imageView = arrayList[0] as AppCompatImageView
                    imageView.setImageDrawable(
                        ToastHelper.tintDrawable(
                            imageView.drawable,
                            color
                        )
                    )
                    viewGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
            else -> {
                val listView = data as ListView
                try {
                    // Private ListMenuItemView fields holding its check box and radio button
                    val declaredField = ListMenuItemView::class.java.getDeclaredField("i0")
                    declaredField.isAccessible = true
                    val declaredField2 = ListMenuItemView::class.java.getDeclaredField("g0")
                    declaredField2.isAccessible = true
                    val context = target as Context
                    val attr = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
                    var backgroundColor: Int
                    try {
                        // If the window background attribute is not a color, getColor throws and
                        // black is assumed, which counts as dark.
                        backgroundColor = attr.getColor(0, 0)
                    } catch (e: Exception) {
                        backgroundColor = Color.BLACK
                    }
                    // The exception is caught above, so recycle runs on both outcomes.
                    attr.recycle()
                    // Window background counts as dark when its perceived luminance is at most 0.6
                    val isDark = !(1.0 - (0.299 * Color.red(backgroundColor) + 0.587 * Color.green(backgroundColor) + 0.114 * Color.blue(
                        backgroundColor
                    )) / 255.0 < 0.4)
                    // Only children that are currently ListMenuItemView rows are visited; other
                    // children are skipped.
                    for (index in 0 until listView.childCount) {
                        val childAt = listView.getChildAt(index)
                        if (childAt is ListMenuItemView) {
                            val listMenuItemView: ListMenuItemView = childAt
                            val checkBox = declaredField.get(listMenuItemView) as CheckBox?
                            if (checkBox != null) {
                                ToastHelper.tintCheckBox(checkBox, color, isDark)
                                checkBox.background = null
                            }
                            val radioButton = declaredField2.get(listMenuItemView) as RadioButton?
                            if (radioButton != null) {
                                ToastHelper.tintRadioButton(radioButton, color, isDark)
                                radioButton.background = null
                            }
                        }
                    }
                } catch (e2: Exception) {
                    // Reflection and cast failures are printed and swallowed. The listener is
                    // still removed below, so a failed tint is not retried.
                    e2.printStackTrace()
                }
                val viewTreeObserver = listView.viewTreeObserver
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
