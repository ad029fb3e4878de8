package code.com.music.app.fragments

suspend fun LibraryViewModel.deleteSongsInPlaylist(songs: List<Song>) {
    repository.localRepository.deleteSongsInPlaylist(songs)
    // This runs only after the delete returns, so the reload sees the removed songs.
    reload(ReloadType.Playlists)
}
