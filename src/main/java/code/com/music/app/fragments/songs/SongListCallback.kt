package code.com.music.app.fragments.songs

import code.com.music.app.model.Song

/** Puts the loaded songs into the songs tab. */
class SongListCallback(val fragment: SongsFragment) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        fragment.adapter?.swapDataSet(p1 as List<Song>)
    }
}
