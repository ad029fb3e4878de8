/*
 * Refetches one library category by mapping the given ReloadType to its matching fetch function.
 * For example, ReloadType.Genres calls fetchGenres(), and DownloadedSong calls
 * fetchSongDownloaded().
 */
package code.com.music.app.fragments

suspend fun LibraryViewModel.forceReload(type: ReloadType) {
    when (type) {
        ReloadType.Songs -> fetchSongs()
        ReloadType.Albums -> fetchAlbums()
        ReloadType.Artists -> fetchArtists()
        ReloadType.HomeSections -> fetchHomeSections()
        ReloadType.Playlists -> fetchPlaylists()
        ReloadType.Genres -> fetchGenres()
        ReloadType.SongSuggestions -> fetchSuggestions()
        ReloadType.DownloadedSong ->  fetchSongDownloaded()
    }
}
