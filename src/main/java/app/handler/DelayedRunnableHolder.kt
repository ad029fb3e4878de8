package app.handler

import android.os.Handler

/** Holds the handler a delayed task was posted to, so it can be taken off again. */
class DelayedRunnableHolder(@JvmField val handler: Handler)
