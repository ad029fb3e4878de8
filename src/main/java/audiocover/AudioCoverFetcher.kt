/*
 * Supplies Glide with an audio file's cover image as an InputStream. Glide calls loadData, which
 * reads the file's embedded picture through MediaMetadataRetriever and, when there is none, asks
 * FallbackCoverLoader for a stream. Either stream is kept in the stream field so that cleanup can
 * close it once Glide is done with it.
 */
package audiocover

import analytics.Analytics
import android.media.MediaMetadataRetriever
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import logging.ExceptionLogger
import java.io.ByteArrayInputStream
import java.io.InputStream

class AudioCoverFetcher(val model: AudioFileCover) : DataFetcher<InputStream> {
    /**
     * Assigned by loadData; cleanup closes it only when it is non-null.
     */
    var stream: InputStream? = null
    override fun cleanup() {
        stream?.let {
            try {
                it.close()
            } catch (e: Exception) {
                // A failure to close is logged here and does not leave cleanup.
                ExceptionLogger.log(e)
            }
        }
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * loadData does all its work synchronously before returning, so there is nothing left to
     * interrupt.
     */
    override fun cancel() {}
    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val audioFileCover = model
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(audioFileCover.path)
            val embeddedPicture = mediaMetadataRetriever.embeddedPicture
            // Prefer the embedded picture, otherwise use the fallback loader
            stream = if (embeddedPicture != null) ByteArrayInputStream(embeddedPicture) else FallbackCoverLoader.load(audioFileCover.path)
            callback.onDataReady(stream)
        } catch (exc: Exception) {
            Analytics.getInstance()
            Analytics.logException(exc)
            // Any failure, such as setDataSource rejecting the path, goes to analytics first and
            // then to Glide's failure callback.
            callback.onLoadFailed(exc)
        } finally {
            // The finally block frees the retriever on both the success and the failure path.
            mediaMetadataRetriever.release()
        }
    }
}
