package code.com.music.app.model.smartplaylist

import code.com.music.app.model.Song

/** Every song of the library (played shuffled). */
class ShuffleAllPlaylist : AbsSmartPlaylist() {
    override fun songs(): List<Song> = songRepository.songs()
}
