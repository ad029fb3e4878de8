/*
 * Shared media pieces: Media3's PlayReady and ClearKey DRM ids, a reporter that writes errors to
 * the Android log, a format's MIME types and a load-event id counter.
 */
package media

import androidx.media3.common.C
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

object DrmUuids {
    @JvmField
    val PLAYREADY_UUID: UUID = C.PLAYREADY_UUID
    @JvmField
    val CLEARKEY_UUID: UUID = C.CLEARKEY_UUID
}

object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable) {
        android.util.Log.e("ErrorReporter", e.toString(), e)
    }
}

/** The fields of a Format being built. */
class FormatBuilder {
    @JvmField
    var containerMimeType: String? = null
    @JvmField
    var sampleMimeType: String? = null
}

object LoadEvents {
    @JvmField
    val idCounter = AtomicLong()
}
