package code.com.music.app.fragments

/** Which part of the library a reload fetches again. */
enum class ReloadType {
    Songs, Albums, Artists, HomeSections, Playlists, Genres, SongSuggestions, DownloadedSong
}
