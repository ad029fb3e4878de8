package app.ui.dialogs

/** What the rows of a song's option sheet (MediaInfoBottomSheet) do. */
interface MenuActions {
    fun showSongDetails()
    fun playNext()
    fun addToQueue()
    fun addToPlaylist()
    fun openAlbum()
    fun openArtist()
    fun shareSong()
    fun deleteSong()
}
