package app.result

/** An activity-result callback taking the result untyped. */
typealias ResultCallback = androidx.activity.result.ActivityResultCallback<Any?>
