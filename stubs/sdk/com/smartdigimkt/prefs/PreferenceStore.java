// Stand-in for the smartdigimkt web-bridge SDK (not rebuilt here): PreferenceStore with only the members this app calls.
package com.smartdigimkt.prefs;

public class PreferenceStore {
    public static void notifyChange(PreferenceStore owner, android.content.SharedPreferences.OnSharedPreferenceChangeListener listener, String key) {}
}
