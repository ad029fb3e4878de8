package code.com.music.app.model.smartplaylist

import code.com.music.app.model.Song

/** The most played songs, most played first. */
class TopTracksPlaylist : AbsSmartPlaylist() {
    override fun songs(): List<Song> = roomRepository.dao.allEntries().mapNotNull { entry ->
        songRepository.song(entry.id).takeIf { it.id != -1L }
    }
}
