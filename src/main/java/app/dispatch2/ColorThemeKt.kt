/*
 * Resolves theme and accent colors and applies them to Material widgets. Each color getter reads
 * one theme attribute through a TypedArray that is recycled on every path, with a fallback when
 * the attribute is unset or unreadable. Most tint helpers apply one fixed accent color and return
 * early when AppPreferences.isTintDisabled() is true, which leaves the widget's own styling in
 * place. tintText, tintFloatingButton and tintSliderColor apply their colors without that check.
 */
@file:JvmName("ColorThemeKt")

package app.dispatch2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.Button

import androidx.fragment.app.Fragment

import com.elnotor.v4appprofree.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout

import app.misc.AppPreferences
import app.util.AppUtils

/**
 * Returns the fixed accent color; requireContext makes the call throw IllegalStateException when
 * the fragment is not attached to a context.
 */
fun getPrimaryColor(fragment: Fragment): Int {
	fragment.requireContext()
	return Color.parseColor("#0887E7")
}

fun getNormalControlColor(context: Context): Int {
	// getColor(0, 0) yields 0, fully transparent, when colorControlNormal is unset. Black is
	// returned only when reading fails, and finally recycles the array whether or not getColor
	// threw.
	val array = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorControlNormal))
	return try {
		array.getColor(0, 0)
	} catch (e: Exception) {
		Color.BLACK
	} finally {
		array.recycle()
	}
}

fun getWhiteColor(fragment: Fragment): Int {
	return fragment.requireContext().getColor(R.color.colorTintWhite)
}

fun getFooterColor(context: Context): Int {
	val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.defaultFooterColor))
	return try {
		array.getColor(0, 0)
	} catch (e: Exception) {
		Color.BLACK
	} finally {
		array.recycle()
	}
}

/**
 * An unset attribute gives defaultColor, but a value that cannot be read as a color gives black
 * rather than defaultColor.
 */
fun getThemeColor(fragment: Fragment, attrResId: Int, defaultColor: Int): Int {
	val context = fragment.requireContext()
	val array = context.theme.obtainStyledAttributes(intArrayOf(attrResId))
	return try {
		array.getColor(0, defaultColor)
	} catch (e: Exception) {
		Color.BLACK
	} finally {
		array.recycle()
	}
}

fun getSurfaceColor(context: Context): Int {
	val array = context.theme.obtainStyledAttributes(intArrayOf(com.google.android.material.R.attr.colorSurface))
	return try {
		array.getColor(0, Color.WHITE)
	} catch (e: Exception) {
		Color.BLACK
	} finally {
		array.recycle()
	}
}

fun getFragmentSurfaceColor(fragment: Fragment): Int {
	return getThemeColor(fragment, com.google.android.material.R.attr.colorSurface, Color.WHITE)
}

fun tintTextInputLayout(textInputLayout: TextInputLayout) {
	if (AppPreferences.isTintDisabled()) return
	val primary = Color.parseColor("#0887E7")
	// A single-color state list, so the hint shows the same accent color in every view state.
	val stateList = ColorStateList.valueOf(primary)

	textInputLayout.setBoxStrokeColor(primary)
	textInputLayout.defaultHintTextColor = stateList
	textInputLayout.isHintAnimationEnabled = true
}

fun tintText(button: Button) {
	button.setTextColor(Color.parseColor("#0887E7"))
}

/**
 * One accent list covers the icon, outline, text and ripple, so pressed and disabled states show
 * no color change.
 */
fun tintButtonStates(button: MaterialButton) {
	if (AppPreferences.isTintDisabled()) return
	val accentColor = Color.parseColor("#0887E7")
	val list = ColorStateList.valueOf(accentColor)
	button.iconTint = list
	button.strokeColor = list
	button.setTextColor(list)
	button.rippleColor = list
}

fun tintButton(button: MaterialButton) {
	if (AppPreferences.isTintDisabled()) return
	val accentColor = Color.parseColor("#0887E7")
	val bgColorList = ColorStateList.valueOf(accentColor)

	// Perceived luminance of the accent color, used to pick a readable content color
	val luminance =
		(0.299 * Color.red(accentColor) + 0.587 * Color.green(accentColor) + 0.114 * Color.blue(
			accentColor
		)) / 255
	// Passes true only when luminance is above 0.6. For example, pure white gives 1 - 1 = 0 < 0.4,
	// which is true, while black gives 1 - 0 = 1, which is false.
	val contentColor = AppUtils.primaryTextColor(button.context, (1 - luminance) < 0.4)
	val contentColorList = ColorStateList.valueOf(contentColor)

	button.backgroundTintList = bgColorList
	button.setTextColor(contentColorList)
	button.iconTint = contentColorList
}

fun tintFloatingButton(button: FloatingActionButton) {
	// Applies even when tinting is disabled; both colors come from resources.
	val backgroundColor = button.context.getColor(R.color.backgroundButton)
	val iconColor = button.context.getColor(code.name.monkey.appthemehelper.R.color.md_white_1000)
	button.backgroundTintList = ColorStateList.valueOf(backgroundColor)
	button.imageTintList = ColorStateList.valueOf(iconColor)
}

/**
 * Masking with 0x00FFFFFF drops the old alpha byte, and a shl 24 puts in the new one. For example,
 * alpha 0.1 gives 25.5, truncated to 25 (0x19), and alpha 1.5 gives 382, clamped to 255.
 */
fun withAlpha(alpha: Float, color: Int): Int {
	val a = (alpha * 255).toInt().coerceIn(0, 255)
	return (color and 0x00FFFFFF) or (a shl 24)
}

fun tintSliderColor(slider: Slider, color: Int) {
	val tint = ColorStateList.valueOf(color)

	slider.thumbTintList = tint
	slider.trackActiveTintList = tint
	// The inactive track uses the same color at 10% opacity, so it stays lighter than the active
	// track.
	slider.trackInactiveTintList = ColorStateList.valueOf(withAlpha(0.1f, color))
	slider.haloTintList = tint
}

fun tintTextInputBox(textInputLayout: TextInputLayout) {
	if (AppPreferences.isTintDisabled()) return
	val primary = Color.parseColor("#0887E7")
	val stateList = ColorStateList.valueOf(primary)

	textInputLayout.setBoxStrokeColor(primary)
	textInputLayout.defaultHintTextColor = stateList
	textInputLayout.isHintAnimationEnabled = true
}

fun tintCheckBox(receiver: MaterialCheckBox) {
	if (AppPreferences.isTintDisabled()) return
	val primary = Color.parseColor("#0887E7")
	val stateList = ColorStateList.valueOf(primary)
	receiver.buttonTintList = stateList
}

/**
 * Like tintSliderColor with the accent color, but the halo keeps its default tint.
 */
fun tintSlider(receiver: Slider) {
	if (AppPreferences.isTintDisabled()) return
	val primary = Color.parseColor("#0887E7")
	val stateList = ColorStateList.valueOf(primary)
	receiver.thumbTintList = stateList
	receiver.trackActiveTintList = stateList
	receiver.trackInactiveTintList = ColorStateList.valueOf(withAlpha(0.1f, primary))
}
