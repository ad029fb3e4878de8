package code.com.music.app.db

import code.com.music.app.model.Song

/** One row of the recently-played history (`recent_history` of HistoryDatabase) with its song. */
class HistoryEntity(val song: Song, val timePlayed: Long) {
    val id: Long get() = song.id
    val data: String get() = song.data
}
