package config

import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import app.util4.AppUtils
import callbacks.InitCallback
import org.json.JSONObject
import splash.LanguagePresenter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Fetches the remote config. The server answers with the config JSON encrypted as the app stores
 * it (AppUtils.encryptString); it is saved under the package name in the default preferences and,
 * for the online search's choice of source, as "strConfig" in LIB_LUA_PREFS.
 */
class ConfigLoader {

    /** The update dialog's part of the config (NetworkUtils.showDialogUpdate). */
    class UpdateInfo(json: JSONObject) {
        val status: String = json.optString("status", "0")
        val title: String = json.optString("title")
        val message: String = json.optString("message")
        val positiveText: String = json.optString("positiveText")
        val negativeFlag: String = json.optString("negativeFlag", "0")
        val negativeText: String = json.optString("negativeText")
        val link: String = json.optString("link")
    }

    companion object {
        lateinit var context: Context

        var appContext: Context
            get() = context
            set(value) {
                context = value
            }

        val url: String
            get() = ServerConfig.route(ServerConfig.baseUrl + "config")

        /** Fetches and saves the config; null when the server can't be reached or answers badly. */
        @JvmStatic
        fun fetch(context: Context): JSONObject? {
            var connection: HttpURLConnection? = null
            return try {
                val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                val query = "?pkg=" + URLEncoder.encode(context.packageName, "UTF-8") + "&v=" + version + "&sdk=" + Build.VERSION.SDK_INT
                connection = URL(url + query).openConnection() as HttpURLConnection
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
                val body = connection.inputStream.bufferedReader().use { it.readText() }.trim()
                val json = JSONObject(AppUtils.decryptString(body))
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.packageName, body).apply()
                context.getSharedPreferences("LIB_LUA_PREFS", 0).edit().putString("strConfig", body).apply()
                json
            } catch (e: Exception) {
                InitCallback.reportError(e)
                null
            } finally {
                connection?.disconnect()
            }
        }

        /** Loads the config at start-up and hands it (or the saved one) to the callback. */
        @JvmStatic
        fun load(presenter: LanguagePresenter, callback: InitCallback) {
            val json = fetch(context)
            callback.onLoaded(presenter, if (json != null) ConfigEntity(json) else ConfigEntity.load(context))
        }

        /** Loads the config again and returns its update part. */
        @JvmStatic
        fun load(context: Context): UpdateInfo =
            UpdateInfo(fetch(context)?.optJSONObject("update") ?: JSONObject())
    }
}
