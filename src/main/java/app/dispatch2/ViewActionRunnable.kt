/*
 * Holds a view and a kind number, and run() performs the one action that kind selects. This lets
 * one Runnable class carry several deferred actions: showing the keyboard, re-laying out the view,
 * focusing through the Material helper, or animating the view in.
 */
package app.dispatch2

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.google.android.material.internal.ViewUtils

/** Deferred view actions: showing the soft keyboard, material component callbacks, or a scale-in animation. */
class ViewActionRunnable(
    val view: View,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Any kind from 4 up animates scale and alpha to 1 over 200 ms with an accelerating curve,
        // starting from the view's current values.
        when (kind) {
            0 -> {
                // Kind 0 gets the input method manager through ContextCompat and skips the call if
                // it comes back null. It asks for an implicit keyboard show.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
                    ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }

            1 -> {
                // Kind 1 gets the same service with a direct cast and passes flags 0.
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
            }

            2 -> view.requestLayout()
            // Kind 3 hands both focusing and showing the keyboard to the Material helper.
            3 -> ViewUtils.requestFocusAndShowKeyboard(view, false)
            else ->
                view
                    .animate()
                    .setDuration(200)
                    .setInterpolator(AccelerateInterpolator())
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .alpha(1.0f)
                    .start()
        }
    }
}
