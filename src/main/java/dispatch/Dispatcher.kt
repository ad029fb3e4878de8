package dispatch

import routes.RouteController
import routes.RouteInfo

/** Hands route changes on to a route manager. */
interface Dispatcher {
    fun dispatch(controller: RouteController, route: RouteInfo, routes: Collection<*>)
    fun isSupported(): Boolean
}
