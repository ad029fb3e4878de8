package code.com.music.app.fragments.settings

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

/** Base of the settings screens: a preference's summary shows its value. */
abstract class AbsSettingsFragment : PreferenceFragmentCompat() {

    /** Sets [listener] on the preference [key] and shows its current value as the summary. */
    protected fun bind(key: String, listener: Preference.OnPreferenceChangeListener) {
        val preference = findPreference<Preference>(key) ?: return
        preference.onPreferenceChangeListener = listener
        if (preference is ListPreference) updateSummary(preference, preference.value)
    }

    companion object {
        /** A list shows the entry of [value]; any other preference the value itself. */
        @JvmStatic
        fun updateSummary(preference: Preference?, value: Any?) {
            if (preference is ListPreference) {
                val index = preference.findIndexOfValue(value?.toString())
                preference.summary = if (index >= 0) preference.entries[index] else null
            } else {
                preference?.summary = value?.toString()
            }
        }
    }
}
