/*
 * Gives Glide's transcoder and encoder methods defaults: transcode throws, encodeToFile reports
 * failure, and nothing is cached.
 */
package app.dispatch

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.Resource
import java.io.File

/** Glide's ResourceTranscoder / ResourceEncoder: each implementer overrides its own members. */
interface Dispatcher {
    fun transcode(toTranscode: Resource<Bitmap>, options: Options): Resource<ByteArray> =
        throw UnsupportedOperationException()

    /**
     * Returning false tells Glide the write did not succeed.
     */
    fun encodeToFile(o: Any, file: File, options: Options): Boolean = false

    /**
     * NONE means that nothing is written to the disk cache.
     */
    fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.NONE
}
