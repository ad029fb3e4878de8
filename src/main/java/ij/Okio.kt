package ij

import java.io.Closeable
import okio.buffer

/** An open file read from given offsets: [n] a source at an offset. */
class FileHandle2(private val handle: okio.FileHandle) : Closeable {
    fun n(offset: Long): okio.Source = handle.source(offset)
    fun size(): Long = handle.size()
    override fun close() = handle.close()
}

/** A file system ([okio.FileSystem.SYSTEM] unless given). */
open class r_2(@JvmField val fileSystem: okio.FileSystem = okio.FileSystem.SYSTEM) {
    open fun openReadOnly(file: okio.Path): FileHandle2 = FileHandle2(fileSystem.openReadOnly(file))
}

/** A zip file opened as a read-only file system: the archive, its file system, and its entries by path. */
class t0_2(@JvmField val zipPath: okio.Path, @JvmField val archiveFileSystem: r_2, @JvmField val entries: Map<okio.Path, Any>) : r_2()

/** A little-endian reader over a source: [h] int, [m] short, [k] long, [n] text of a length. */
class BufferedReader2(private val source: okio.BufferedSource) : Closeable {
    fun h(): Int = source.readIntLe()
    fun m(): Short = source.readShortLe()
    fun k(): Long = source.readLongLe()
    fun n(byteCount: Long): String = source.readUtf8(byteCount)
    fun skip(byteCount: Long) = source.skip(byteCount)
    override fun close() = source.close()
}

object b_2 {
    /** Buffers [source] for little-endian reads. */
    @JvmStatic
    fun c(source: okio.Source): BufferedReader2 = BufferedReader2(source.buffer())
}
