package app.navigation

typealias Destination = androidx.navigation.NavDestination
typealias Host = androidx.navigation.NavViewModelStoreProvider

/** NavigatorProvider's cache of navigator names by class. */
object NavigatorRegistry {
    @JvmField
    val annotationNames = HashMap<Class<*>, String?>()
}
