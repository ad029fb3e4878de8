/*
 * Predicate that reports whether the given item is a Song with the same id as the stored song;
 * both id branches do the same check.
 */
package app.playback.support

import code.com.music.app.model.Song

class SongIdMatcher(private val song: Song, private val id: Int) :
    Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {

        return when (id) {

            0 -> {

                // A non-Song argument, including null, throws ClassCastException here rather than
                // returning false.
                val other: Song = it as Song

                other.id == this.song.id
            }

            else -> {

                val other: Song = it as Song

                other.id == this.song.id
            }
        }
    }
}
