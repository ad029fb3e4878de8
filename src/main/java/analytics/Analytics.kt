package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The app's event and error reporting (Firebase Analytics and Crashlytics). */
object Analytics {

    @JvmStatic
    fun getInstance(): Analytics = this

    @JvmStatic
    fun instance(): Analytics = this

    @JvmStatic
    fun logEvent(context: Context?, name: String, params: Bundle) {
        Log.d("Analytics", name)
        if (context == null) return
        try {
            FirebaseAnalytics.getInstance(context).logEvent(name, params)
        } catch (e: Throwable) {
            Log.w("Analytics", "event $name not sent", e)
        }
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.w("Analytics", throwable)
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (e: Throwable) {
            // Crashlytics is not set up (no Firebase app): the log line above stays.
        }
    }

    @JvmStatic
    fun recordException(throwable: Throwable) = logException(throwable)

    @JvmStatic
    fun record(throwable: Throwable) = logException(throwable)
}
