package app.core2

import java.io.File

/** Orders cache files newest first, so trimming keeps the most recent ones. */
class ItemComparator(private val kind: Int) : Comparator<File> {
    override fun compare(a: File, b: File): Int = b.lastModified().compareTo(a.lastModified())
}
