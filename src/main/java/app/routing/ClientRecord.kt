/*
 * Record for one bound client: its messenger, the service chain that leads to the route provider,
 * and its controllers keyed by string. Subclasses turn a provider descriptor into the Bundle sent
 * back.
 */
package app.routing

import android.os.Bundle
import android.os.Messenger
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor

/** mediarouter's MediaRouteProviderService.ClientRecord. */
abstract class ClientRecord(@JvmField val messenger: Messenger, @JvmField val serviceImpl: ServiceImpl) {
    @JvmField val controllers = HashMap<String, Any?>()
    abstract fun createDescriptorBundle(descriptor: MediaRouteProviderDescriptor): Bundle

    class ServiceImpl(@JvmField val service: Service)
    class Service(@JvmField val provider: MediaRouteProvider)
}
