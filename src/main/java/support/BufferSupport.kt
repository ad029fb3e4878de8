/*
 * Glide buffer helpers: a stream over a buffer's remaining bytes, a rewind, and a null check that
 * throws with the given message.
 */
package support

import com.bumptech.glide.util.ByteBufferUtil
import java.io.FilterInputStream
import java.nio.ByteBuffer

/** An InputStream over the remaining bytes of a buffer. */
class BufferInputStream(buffer: ByteBuffer) : FilterInputStream(ByteBufferUtil.toStream(buffer))

object BufferUtils {
    @JvmStatic
    fun rewind(buffer: ByteBuffer): ByteBuffer = ByteBufferUtil.rewind(buffer)
}

object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = com.bumptech.glide.util.Preconditions.checkNotNull(value, message)
}
