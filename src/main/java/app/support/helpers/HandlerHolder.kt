package app.support.helpers

import android.os.Handler

/** Media3's SystemHandlerWrapper: a handler that runnables are posted to. */
class HandlerHolder(@JvmField val handler: Handler) {
    fun post(runnable: Runnable): Boolean = handler.post(runnable)
}
