package drm

import android.os.Handler
import androidx.media3.exoplayer.drm.ExoMediaDrm

/** A DRM session waiting for device provisioning. */
abstract class ProvisioningSession(@JvmField val mediaDrm: ExoMediaDrm, @JvmField val requestHandler: Handler) {
    @JvmField
    var currentProvisionRequest: ExoMediaDrm.ProvisionRequest? = null

    abstract fun onProvisionError(error: Exception?, errorCode: Int)
}

/** One provisioning request handed to the request thread. */
class RequestTask(
    @JvmField val taskId: Long,
    @JvmField val allowRetry: Boolean,
    @JvmField val startTimeMs: Long,
    @JvmField val request: Any
)
