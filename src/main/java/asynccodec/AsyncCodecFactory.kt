package asynccodec

import android.os.HandlerThread
import app.media.MediaHelper
import codec.LoaderFactory
import com.google.common.base.Supplier

/**
 * Media3 AsynchronousMediaCodecAdapter.Factory. The asynchronous adapter itself is private to media3
 * and is built only from media3's own configuration type, so requests go to the synchronous
 * adapter factory (MediaHelper kind 10).
 */
class AsyncCodecFactory(val callbackThreadSupplier: Supplier<HandlerThread>, val queueingThreadSupplier: Supplier<HandlerThread>) : LoaderFactory by MediaHelper(10) {
    var asyncFlagEnabled = false
}
