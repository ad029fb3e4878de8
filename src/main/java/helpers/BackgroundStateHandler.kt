package helpers

import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import androidx.annotation.RequiresApi
import app.support.helpers.ExecutorHolder
import com.google.firebase.crashlytics.internal.common.h
import java.lang.ref.WeakReference

/**
 * Media3's BackgroundThreadStateHandler: [state] lives on a background thread; [handler] and
 * [handlerHolder] are the foreground thread's handler, [post] runs on the background thread.
 */
abstract class BackgroundStateHandler {
    @JvmField var state: Any? = null
    @JvmField var handler: Any? = null
    @JvmField var handlerHolder: Any? = null
    @JvmField var pendingOperations = 0

    abstract fun post(runnable: Runnable)

    /** Publishes [newState] on the foreground thread. */
    abstract fun updateForeground(newState: Any?)
}

/** The foreground half of a background state update (kind 0: set, kind 1: async update). */
class StateUpdateTask(private val stateHandler: BackgroundStateHandler, private val newState: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1 && --stateHandler.pendingOperations != 0) return
        stateHandler.updateForeground(newState)
    }
}

/** Media3's NetworkTypeObserver as its receiver sees it: the executor and the network-type update. */
abstract class NetworkStateObserver : ExecutorHolder {
    abstract fun updateNetworkType(networkType: Int)
}

/** Media3's display-info callback: 5G non-standalone overrides report 10, others 4G (5). */
@RequiresApi(Build.VERSION_CODES.S)
class DisplayInfoCallback(private val observer: NetworkStateObserver) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(info: TelephonyDisplayInfo) {
        val type = info.overrideNetworkType
        val is5gNsa = type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA || type == 4 || type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED
        observer.updateNetworkType(if (is5gNsa) 10 else 5)
    }
}

/** Media3's WakeLockManager: the holder of the wake lock. */
class WakeLockController(@JvmField val wakeLockHolder: h)

/** A network-type change on its way to a listener held weakly. */
class NetworkTypeUpdate(@JvmField val listenerRef: WeakReference<*>, @JvmField val observer: androidx.media3.common.util.NetworkTypeObserver)
