package app.topics

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.ViewModel
import java.lang.reflect.Modifier

internal fun checkArgument(b: Boolean, message: String) {
  if (!b) {
    throw IllegalArgumentException(message)
  }
}

/**
 * Zero passes. The exception carries no message.
 */
internal fun checkNonNegative(value: Int) {
  if (value < 0) {
    throw IllegalArgumentException()
  }
}

/**
 * Creates an instance of the given [ViewModel] class through its public no-argument constructor.
 */
internal fun <T : ViewModel> createInstance(type: Class<T>): T {
    // getDeclaredConstructor also finds non-public constructors, so visibility is checked
    // separately below.
    val constructor = try {
        type.getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $type", e)
    }
    if (!Modifier.isPublic(constructor.modifiers)) {
        throw RuntimeException("Cannot create an instance of $type")
    }
    // An exception thrown inside the constructor is not wrapped here and reaches the caller as
    // InvocationTargetException.
    return try {
        constructor.newInstance()
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $type", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $type", e)
    }
}

/**
 * Checks that the [value] reference passed as a parameter of the calling method is not null,
 * otherwise a [NullPointerException] is thrown with the given message.
 */
internal fun checkNotNull(value: Any?, message: String) {
    if (value == null) throw NullPointerException(message)
}

/**
 * This method finds the index of the first occurrence of the search string in the specified
 * string, and highlights that with a given color.
 *
 * @param mSearchText the string to be matched
 * @param colorId the color of the foreground text
 */
fun TextView.highlightText(fullText: String, mSearchText: String, colorId: Int) {
    // An empty query would match at index 0, so it returns early with plain text and no span.
    if (mSearchText.isEmpty()) {
        text = fullText
        return
    }
    // Matching is case-insensitive and only the first occurrence is styled. For example, "Hello
    // World" with "world" styles indices 6 to 11.
    val mStartIndex = fullText.lowercase().indexOf(mSearchText.lowercase())
    val mEndIndex = mStartIndex + mSearchText.length
    if (mStartIndex == -1) {
        text = fullText
    } else {
        val highlightedString = SpannableString(fullText)
        // A single empty state set matches every view state, so the colour applies regardless of
        // pressed or focused state.
        val foregroundColorSpan = ColorStateList(
            arrayOf(
                intArrayOf()
            ), intArrayOf(colorId)
        )
        // A size of -1 keeps the view's own text size.
        val textAppearance =
            TextAppearanceSpan(null, Typeface.BOLD, -1, foregroundColorSpan, null)

        highlightedString.setSpan(
            textAppearance,
            mStartIndex,
            mEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = highlightedString
    }
}

/**
 * Shortcut for showing a keyboard window for a given [View]
 * after requesting focus for it.
 */
fun View.showKeyboard() {
    val mInputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested first because the input method shows only for the focused view.
    this.requestFocus()
    mInputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}
