/*
 * Loads the theme preferences and hooks the two tint switches to change callbacks. Tapping the
 * accent colour preference opens a colour chooser dialog. onThemeChanged and restartActivity both
 * recreate the activity, which rebuilds the screen in the current settings.
 */
package code.com.music.app.fragments.settings

import android.graphics.Color
import android.os.Bundle
import androidx.preference.Preference
import app.dispatch2.DispatchCallback
import app.lambdas.DispatchFunction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.elnotor.v4appprofree.R

/** Colour settings: the accent colour (DispatchFunction 1) and the tint switches (DispatchCallback). */
class ThemeSettingsFragment : AbsSettingsFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_theme)
        // A key missing from pref_theme is skipped rather than causing a failure.
        for (key in arrayOf("disable_tint", "colored_app_shortcuts")) {
            val preference = findPreference<Preference>(key) ?: continue
            // Each callback is handed its own preference, so one callback class serves both keys.
            preference.onPreferenceChangeListener = DispatchCallback(0, this, preference)
        }
        findPreference<Preference>("accent_color")?.setOnPreferenceClickListener {
            // The cast lets the dispatcher serve as the chooser's selection callback; the
            // unchecked cast only ensures it is a two-argument function.
            @Suppress("UNCHECKED_CAST")
            MaterialDialog(requireContext()).show {
                title(R.string.accent_color)
                // The chooser offers a single colour, which is also the initial selection.
                colorChooser(
                    intArrayOf(Color.parseColor("#0887E7")),
                    initialSelection = Color.parseColor("#0887E7"),
                    selection = DispatchFunction(this@ThemeSettingsFragment, 1) as (MaterialDialog, Int) -> Unit
                )
                positiveButton(android.R.string.ok)
            }
            // Returning true marks the click as handled.
            true
        }
    }

    /** The screen is made again in the changed colours. */
    fun onThemeChanged() {
        // Recreating the activity redraws every screen in the changed colours.
        requireActivity().recreate()
    }

    fun restartActivity() {
        requireActivity().recreate()
    }
}
