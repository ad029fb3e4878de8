package jj

import ij.BufferedReader2
import ij.r_2
import okio.Path
import okio.Path.Companion.toPath

/** One entry of a zip's central directory: [a] its path, [h] the offset of its local header. */
class i_2(@JvmField val a: Path, @JvmField val h: Long)

/** The file system of the class path resources: [X] the class loader, [Y] the system file system. */
class g_2(@JvmField val X: ClassLoader, @JvmField val Y: r_2 = r_2()) {
    companion object {
        @JvmField
        val e0: Path = "/".toPath()
    }
}

object b_2 {
    /** Reads one central-directory entry. */
    @JvmStatic
    fun e(source: BufferedReader2): i_2 {
        val signature = source.h()
        if (signature != 33639248) throw java.io.IOException("bad zip: expected " + d(33639248) + " but was " + d(signature))
        source.skip(24L)
        val nameSize = source.m().toLong() and 0xffff
        val extraSize = source.m().toLong() and 0xffff
        val commentSize = source.m().toLong() and 0xffff
        source.skip(8L)
        val offset = source.h().toLong() and 0xffffffffL
        val name = source.n(nameSize)
        source.skip(extraSize + commentSize)
        return i_2(("/" + name).toPath(), offset)
    }

    /** The entries by path. */
    @JvmStatic
    fun b(entries: List<i_2>): Map<Path, i_2> = entries.associateBy { it.a }

    @JvmStatic
    fun d(value: Int): String = "0x" + Integer.toHexString(value)
}
