package code.com.music.app.fragments.home

import com.elnotor.v4appprofree.R

/** Destinations the home screen and its view model ask the main screen to open. */
enum class HomeNavigation(val destinationId: Int) {
    LIBRARY(R.id.libraryFragment),
    SEARCH_ONLINE(R.id.fragment_search_online),
    DOWNLOADS(R.id.downloadFragment),
    SETTINGS(0),
}
