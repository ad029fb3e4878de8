package code.com.music.app.fragments.search

/** The kind of results the local search is limited to (the search screen's chips). */
enum class Filter {
    SONGS, ALBUMS, ARTISTS, ALBUM_ARTISTS, GENRES, PLAYLISTS, NO_FILTER
}
