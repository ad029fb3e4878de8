/*
 * Turns the saved config JSON into feature flags. A flag is on only when its key holds exactly 1,
 * so {"native":1} alone leaves nativeAdEnabled false, while adding "ads":1 turns it on. load falls
 * back to an all-off entity when nothing is saved or the text doesn't parse as JSON.
 */
package config

import android.content.Context
import android.preference.PreferenceManager
import app.util4.AppUtils
import org.json.JSONObject

/**
 * The remote config as saved by ConfigLoader (encrypted JSON under the package name in the
 * default preferences). Missing keys keep ads off.
 */
class ConfigEntity(json: JSONObject = JSONObject()) {
    val adsEnabled: Boolean = json.optInt("ads", 0) == 1
    val adsDisabled: Boolean get() = !adsEnabled
    val useTopOn: Boolean = json.optInt("topon", 0) == 1
    /**
     * The same flag as useTopOn under a second name.
     */
    val useThinkUpAd: Boolean get() = useTopOn
    val nativeAdEnabled: Boolean = adsEnabled && json.optInt("native", 0) == 1
    val showAdsGoToSearch: Boolean = adsEnabled && json.optInt("ads_search", 0) == 1

    companion object {
        @JvmStatic
        fun load(context: Context): ConfigEntity {
            val saved = PreferenceManager.getDefaultSharedPreferences(context).getString(context.packageName, "") ?: ""
            // Nothing saved skips decryption and gives an empty object.
            val json = if (saved.isEmpty()) "" else AppUtils.decryptString(saved)
            return try {
                ConfigEntity(if (json.isEmpty()) JSONObject() else JSONObject(json))
            } catch (e: Exception) {
                ConfigEntity()
            }
        }
    }
}
