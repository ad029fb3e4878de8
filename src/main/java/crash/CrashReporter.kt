package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports caught exceptions to Crashlytics; a failing report is printed instead. */
object CrashReporter {
    @JvmStatic
    fun getInstance(): FirebaseCrashlytics? = runCatching { FirebaseCrashlytics.getInstance() }.getOrNull()

    @JvmStatic
    fun recordException(throwable: Throwable) {
        getInstance()?.recordException(throwable) ?: throwable.printStackTrace()
    }
}
