/*
 * Returns the insets unchanged, so this view neither consumes nor alters them.
 */
package app.views.insets

import android.view.View
import android.view.WindowInsets

class InsetsPassthroughListener : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        return insets
    }
}
