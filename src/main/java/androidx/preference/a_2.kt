/*
 * Handles a switch change according to kind. Only kind 3 is handled, so a listener of any other
 * kind ignores the change.
 */
package androidx.preference

import android.widget.CompoundButton
import app.misc.AppPreferences
import com.bumptech.glide.d_2
import com.elnotor.v4appprofree.activities.SettingsActivity

/** The app's switch listener; kind 3 = SettingsActivity's full-screen switch. */
class a_2(private val owner: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            3 -> {
                val activity = owner as SettingsActivity
                // apply writes to disk asynchronously, but the in-memory preference holds the new
                // value at once.
                AppPreferences.sharedPreferences.edit().putBoolean("toggle_full_screen", checked).apply()
                // The status bar is hidden or shown again at once.
                androidx.core.view.WindowInsetsControllerCompat(activity.window, activity.binding.root).let {
                    // Checked hides the status bar and unchecked shows it again, through the
                    // compat controller of the activity window.
                    if (checked) it.hide(androidx.core.view.WindowInsetsCompat.Type.statusBars())
                    else it.show(androidx.core.view.WindowInsetsCompat.Type.statusBars())
                }
                d_2.G0(activity, activity.binding.root)
                // Makes the root receive the window insets again after the status bar has changed.
                activity.binding.root.requestApplyInsets()
            }
        }
    }
}
