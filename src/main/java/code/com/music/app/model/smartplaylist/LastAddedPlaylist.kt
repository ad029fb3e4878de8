package code.com.music.app.model.smartplaylist

import code.com.music.app.model.Song

/** The songs added to the device last, newest first. */
class LastAddedPlaylist : AbsSmartPlaylist() {
    override fun songs(): List<Song> = songRepository.recentlyAddedSongs()
}
