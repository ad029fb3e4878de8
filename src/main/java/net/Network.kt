package net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkProbe {
    /** Whether the active network reaches the internet. */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}

/** Follows network changes; the app only needs to be registered for them. */
class ConnectivityListener : ConnectivityManager.NetworkCallback()
