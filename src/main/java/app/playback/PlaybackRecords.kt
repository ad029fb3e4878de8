package app.playback

import android.content.Context
import android.preference.PreferenceManager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.net.URLEncoder

/** Counts the tasks still pending. */
class PendingTaskTracker {
    @JvmField var pendingCount = 0
}

/**
 * Callback holder: [target] is what the callback reports on (a frame source for FrameRunnable,
 * the referrer client for the install-referrer connection). Connected to the referrer service,
 * it saves the URL-encoded install referrer once under "<package>referrerUrl".
 */
class CallbackAdapter(@JvmField val target: Any?, private val context: Context?, private val requestTime: Long) :
    InstallReferrerStateListener {

    constructor(target: Any?) : this(target, null, 0L)

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = target as? InstallReferrerClient ?: return
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK && context != null) {
                val referrer = client.installReferrer.installReferrer ?: ""
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(context.packageName + "referrerUrl", URLEncoder.encode(referrer, "UTF-8")).apply()
            }
        } catch (e: Exception) {
            // The referrer is optional.
        } finally {
            client.endConnection()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}
}

/** Members the library keeps private, which this tree's copies cannot reach: left out (README). */
object LeftOut {
    @JvmStatic
    fun member(what: String) {
        throw UnsupportedOperationException("$what is private in its library")
    }

    @JvmStatic
    fun <T> value(what: String): T = throw UnsupportedOperationException("$what is private in its library")
}
