package navigation

/** Actions of the main screen: open the settings, collapse the player panel. */
interface NavigationCallback {
    fun openSettings()
    fun collapsePanel()
}
