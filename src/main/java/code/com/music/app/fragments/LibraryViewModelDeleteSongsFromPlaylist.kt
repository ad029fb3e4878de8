package code.com.music.app.fragments

/**
 * Unlike deleteSongsInPlaylist, this does not reload playlists afterwards.
 */
suspend fun LibraryViewModel.deleteSongsFromPlaylist(songs: List<Song>) {
    repository.localRepository.deleteSongsFromPlaylist(songs)
}
