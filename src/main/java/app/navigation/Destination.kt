package app.navigation

/** NavigatorProvider's cache of navigator names by class. */
object NavigatorRegistry {
    @JvmField
    val annotationNames = HashMap<Class<*>, String?>()
}
