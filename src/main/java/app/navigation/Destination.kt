package app.navigation

typealias Destination = androidx.navigation.NavDestination
typealias Host = androidx.navigation.NavViewModelStoreProvider
