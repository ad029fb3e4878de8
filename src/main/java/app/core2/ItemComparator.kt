package app.core2

import code.com.music.app.db.SongEntity
import java.io.File

/**
 * Orders items by kind: 23 puts a playlist's songs in the order they were added (their row key);
 * any other kind puts cache files newest first, so trimming keeps the most recent ones.
 */
class ItemComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        23 -> (a as SongEntity).songPrimaryKey.compareTo((b as SongEntity).songPrimaryKey)
        else -> (b as File).lastModified().compareTo((a as File).lastModified())
    }
}
