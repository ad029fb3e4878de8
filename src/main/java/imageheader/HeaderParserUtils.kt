/*
 * Asks Glide's registered image-header parsers for an image's type, reading either a byte buffer
 * or a stream.
 */
package imageheader

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.InputStream
import java.nio.ByteBuffer

object HeaderParserUtils {
    /**
     * The parsers are tried in list order until one reports a known type.
     */
    @JvmStatic
    fun typeFromBuffer(parsers: List<ImageHeaderParser>, buffer: ByteBuffer?): ImageType =
        ImageHeaderParserUtils.getType(parsers, buffer)

    /**
     * The pool supplies the byte arrays used while the parsers read the stream.
     */
    @JvmStatic
    fun typeFromStream(parsers: List<ImageHeaderParser>, stream: InputStream?, pool: ArrayPool): ImageType =
        ImageHeaderParserUtils.getType(parsers, stream, pool)
}
