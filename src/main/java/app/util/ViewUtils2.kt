/*
 * Stateless helpers that resolve theme drawables, colors and strings and adjust view padding. Each
 * theme lookup obtains a TypedArray and recycles it in finally, so it is released even when a read
 * throws. applyTextColors builds on resolveColor and treats a zero result as unresolved.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import androidx.core.content.ContextCompat

object ViewUtils2 {

    /**
     * attrRes must not be null, since !! throws NullPointerException. The result is null when the
     * theme does not set the attribute.
     */
    @JvmStatic
    fun resolveDrawable(context: Context, @AttrRes attrRes: Int?): Drawable? {
        val a = context.theme.obtainStyledAttributes(intArrayOf(attrRes!!))
        try {
            return a.getDrawable(0)
        } finally {
            a.recycle()
        }
    }

    /**
     * attribute takes precedence over color. An attribute that resolves to 0 (unset or fully
     * transparent) falls back to fallback when one is given. Without an attribute, a null color
     * becomes id 0, which ContextCompat.getColor cannot resolve and throws for.
     */
    @JvmStatic
    fun resolveColor(
        context: Context,
        @ColorRes color: Int? = null,
        @AttrRes attribute: Int? = null,
        fallback: (() -> Int)? = null
    ): Int {
        if (attribute != null) {
            val value = context.theme.obtainStyledAttributes(intArrayOf(attribute))
            try {
                val resolved = value.getColor(0, 0)
                if (resolved != 0 || fallback == null) {
                    return resolved
                }
                return fallback()
            } finally {
                value.recycle()
            }
        } else {
            return ContextCompat.getColor(context, color ?: 0)
        }
    }

    @JvmStatic
    fun applyTextColors(
        textView: TextView?,
        context: Context,
        @AttrRes textColor: Int?,
        @AttrRes hintTextColor: Int?
    ) {

        // There is nothing to apply without a view or with neither color given.
        if (textView == null || (textColor == null && hintTextColor == null)) {
            return
        }
        if (textColor != null) {
            resolveColor(
                context,
                attribute = textColor
            ).let {
                // A result of 0 keeps the view's current color, so a fully transparent color
                // cannot be applied through this method.
                if (it != 0)
                    textView.setTextColor(it)
            }
        }
        if (hintTextColor != null) {
            resolveColor(
                context,
                attribute = hintTextColor
            ).let {
                if (it != 0)
                    textView.setHintTextColor(it)
            }
        }
    }

    @JvmStatic
    fun isColorDark(color: Int, limit: Double): Boolean {
        if (color != Color.TRANSPARENT) {
            // darkness is 1 minus the weighted luma over 255: white gives 0, black gives 1, pure red
            // about 0.70. Only exact Color.TRANSPARENT is excluded, and alpha is otherwise
            // ignored.
            val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(
                color
            )) / 255
            if (darkness >= limit) return true
        }
        return false
    }

    @JvmStatic
    fun resolveText(
        materialDialog: MaterialDialog,
        @StringRes primary: Int?,
        @StringRes secondary: Int? = null
    ): CharSequence? {

        // primary is preferred over secondary. When both are null or the chosen id is 0, it
        // returns null without a resource lookup.
        val resId = if (primary != null) primary else if (secondary != null) secondary else 0
        if (resId == 0) return null
        return materialDialog.windowContext.resources.getText(resId)
    }

    /**
     * Each side defaults to the view's current padding, so only the sides passed in change.
     * setPadding is skipped when all four values already match, and a null view does nothing.
     */
    @JvmStatic
    fun updatePadding(view: View?, left: Int = view?.paddingLeft ?: 0, top: Int = view?.paddingTop ?: 0, right: Int =  view?.paddingRight ?: 0, bottom: Int = view?.paddingBottom ?: 0) {
        if (view != null && (left != view.paddingLeft || top != view.paddingTop || right != view.paddingRight || bottom != view.paddingBottom)) {
            view.setPadding(left, top, right, bottom)
        }
    }
    @JvmStatic
    fun getDimenFromGroup(group:ViewGroup,@DimenRes res:Int):Int{
        val context = group.context
        return context.resources.getDimensionPixelSize(res)
    }
}
