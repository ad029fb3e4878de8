/*
 * Adapter interfaces for Glide: LifecycleHost forwards Glide's addListener and removeListener to
 * its own two methods, and the others declare onCleared and onDestroy callbacks and a
 * RequestManager factory.
 */
package app.image.manager

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener

/** Glide's Lifecycle under the names this tree gives its two members. */
interface LifecycleHost : Lifecycle {
    fun onLifecycleStart(listener: LifecycleListener)
    fun onLifecycleStop(listener: LifecycleListener)
    /**
     * Implementers write only onLifecycleStart and onLifecycleStop; Glide's registration calls
     * reach them through these defaults.
     */
    override fun addListener(listener: LifecycleListener) = onLifecycleStart(listener)
    override fun removeListener(listener: LifecycleListener) = onLifecycleStop(listener)
}

/** Glide's connectivity monitor / memory-cleared callbacks. */
interface ConnectivityHost {
    fun onCleared()
    fun onDestroy()
}

/** Glide's RequestManagerRetriever.RequestManagerFactory. */
interface RequestManagerListener {
    /**
     * Builds a RequestManager for Glide, bound to the given lifecycle and tree node.
     */
    fun createRequestManager(
        glide: Glide,
        lifecycle: LifecycleHost,
        treeNode: app.support.helpers.AppHelpers,
        context: Context
    ): RequestManager
}
