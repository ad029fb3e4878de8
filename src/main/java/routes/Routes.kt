package routes

/** A media-route controller. */
interface RouteController

/** One media route. */
class RouteInfo(@JvmField val id: String)

/** Listens to the media routes. */
interface RoutesListener {
    fun isEnabled(): Boolean
}

/** Keeps the media routes and tells their controllers of changes. */
open class RouteManager {
    open fun dispatch(controller: RouteController, route: RouteInfo, routes: Collection<*>) {}
}
