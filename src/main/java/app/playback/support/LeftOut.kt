package app.playback.support

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers

// ValueSupplier 9-11 call Crashlytics' private thread-check message helpers, which have no public
// counterpart: left out (see README).
private fun leftOut(): Nothing = throw UnsupportedOperationException("private in Crashlytics")
internal fun CrashlyticsWorkers.Companion.a(): Any = leftOut()
internal fun CrashlyticsWorkers.Companion.b(): Any = leftOut()
internal fun CrashlyticsWorkers.Companion.c(): Any = leftOut()
