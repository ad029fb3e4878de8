package app.config

import android.content.Context
import android.net.ConnectivityManager
import java.util.UUID

/** Device facts for the config request and the push tags. */
object DeviceUtils {

    /** Ready to load the config: a network is connected. */
    @JvmStatic
    fun isReady(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }

    /** A random id made once and kept in the "device_id" preferences. */
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
        return prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("device_id", it).apply()
        }
    }
}
