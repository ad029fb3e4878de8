package app.dispatch2

// DispatchCallback's datatransport/Firebase cases call private lambdas (SQLiteEventStore,
// Uploader, EnhancedIntentService) that have no public counterpart: left out (see README).
internal fun leftOut(what: String): Nothing = throw UnsupportedOperationException("$what is private")

// DispatchCallback.onCancel calls Transition.cancel(), which androidx.transition keeps protected:
// left out (see README).
internal fun androidx.transition.Transition.cancel(): Unit = leftOut("Transition.cancel")
