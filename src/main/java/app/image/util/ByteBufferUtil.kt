/*
 * Writes a ByteBuffer to a file via Glide's ByteBufferUtil, callable statically.
 */
package app.image.util

import java.io.File
import java.nio.ByteBuffer

object ByteBufferUtil {
    @JvmStatic
    fun write(buffer: ByteBuffer, file: File) = com.bumptech.glide.util.ByteBufferUtil.toFile(buffer, file)
}
