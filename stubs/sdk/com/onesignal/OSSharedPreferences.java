// Stand-in for the OneSignal SDK (not rebuilt here): OSSharedPreferences with only the members this app calls.
package com.onesignal;

public interface OSSharedPreferences {
    String getPreferencesName();
    String getString(String prefsName, String key, String defValue);
}
