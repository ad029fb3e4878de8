package code.com.music.app.model

/** A playlist of the device's media store; its songs are read when asked for. */
class Playlist(val id: Long, val name: String, private val songLoader: () -> List<Song> = { emptyList() }) {
    fun getSongs(): List<Song> = songLoader()

    companion object {
        @JvmField
        val empty = Playlist(-1, "")
    }
}
