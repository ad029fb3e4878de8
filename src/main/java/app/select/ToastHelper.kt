package app.select

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat

/** Tint helpers (AppThemeHelper's TintHelper: tinted drawable, check box and radio button). */
object ToastHelper {
    /** Shows the string [res] briefly over [fragment], if it is still attached. */
    @JvmStatic
    fun showToast(fragment: androidx.fragment.app.Fragment, res: Int) {
        val context = fragment.context ?: return
        android.widget.Toast.makeText(context, res, android.widget.Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(fragment: androidx.fragment.app.Fragment, text: String, duration: Int) {
        val context = fragment.context ?: return
        android.widget.Toast.makeText(context, text, duration).show()
    }

    @JvmStatic
    fun tintDrawable(drawable: Drawable?, color: Int): Drawable? =
        drawable?.mutate()?.let { DrawableCompat.wrap(it).apply { DrawableCompat.setTint(this, color) } }

    @JvmStatic
    fun tintCheckBox(box: CheckBox, color: Int, useDarker: Boolean) = tintButton(box, color, useDarker)

    @JvmStatic
    fun tintRadioButton(button: RadioButton, color: Int, useDarker: Boolean) = tintButton(button, color, useDarker)

    // Checked takes the colour; unchecked a grey that stays readable on dark (useDarker) or light backgrounds.
    private fun tintButton(button: CompoundButton, color: Int, useDarker: Boolean) {
        val unchecked = if (useDarker) 0xB3FFFFFF.toInt() else 0x8A000000.toInt()
        CompoundButtonCompat.setButtonTintList(button, ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(color, unchecked)))
    }
}
