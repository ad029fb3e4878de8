/*
 * Fetches every library section in order, from home sections to history.
 */
package code.com.music.app.fragments

suspend fun LibraryViewModel.loadLibraryContentCoroutine() {
    fetchHomeSections()
    fetchSuggestions()
    fetchSongs()
    fetchAlbums()
    fetchArtists()
    fetchGenres()
    fetchPlaylists()
    fetchHistory()
}
