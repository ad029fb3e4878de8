/*
 * Resolves the picture for one ArtistModel. loadData searches the artist service by name and hands
 * the reply to an ArtistCallback, which either downloads a picture URL or calls back into
 * openImageStream for the first album's art. The cancelled flag, the Retrofit call and
 * activeLoader form shared state. loadData and ArtistCallback set them, and cancel() and cleanup()
 * use them to stop or release the work in progress. Streams opened by openImageStream are kept so
 * that cleanup() can close them.
 */
package app.deezer

import android.content.Context
import analytics.Analytics
import app.misc.AppPreferences
import app.music.model.DeezerArtist
import app.music.model.DeezerResponse
import app.network.DeezerService
import code.com.music.app.util.ShareUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.InputStream
import okhttp.OkHttpDataFetcher
import okhttp3.OkHttpClient
import retrofit2.Call

class ArtistDataFetcher(
    val context: Context,
    val deezerService: DeezerService,
    val model: ArtistModel,
    val okHttpClient: OkHttpClient

) : DataFetcher<InputStream> {

    /**
     * Set by cancel() and read by ArtistCallback.onResponse, which then delivers null instead of
     * starting a download.
     */
    var cancelled = false
    var call: Call<DeezerResponse<DeezerArtist>>? = null
    /**
     * Assigned by ArtistCallback when an image download starts, so cancel() and cleanup() can
     * forward to it.
     */
    var activeLoader: OkHttpDataFetcher? = null
    /**
     * Holds the stream most recently opened by openImageStream, so cleanup() can close it.
     */
    private var fallbackStream: InputStream? = null

    /**
     * Cleans up the download loader, if one was started, and then closes the fallback stream.
     * Close errors are swallowed so that cleanup always finishes and clears the reference.
     */
    override fun cleanup() {
        activeLoader?.cleanup()
        try {
            fallbackStream?.close()
        } catch (e: Exception) {
            // Ignored.
        }
        fallbackStream = null
    }

    override fun cancel() {
        cancelled = true
        call?.cancel()
        activeLoader?.cancel()
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            // An unknown artist name or no network skips the search and completes with null data.
            if (!ShareUtils.isArtistNameUnknown(model.artist.name) && AppPreferences.isNetworkAvailable(context)) {

                // Only the text before the first comma or ampersand is searched, e.g. "Foo & Bar,
                // Baz" searches "Foo " with its trailing space.
                val name = model.artist.name.split(",", "&")

                call = deezerService.searchArtists(name[0])
                call?.enqueue(ArtistCallback(callback, fetcher = this, priority = priority))
            } else {
                callback.onDataReady(null)
            }
        } catch (e: Exception) {
            // A synchronous failure while building or enqueuing the call is recorded and then
            // reported as a load failure.
            Analytics.getInstance().record(e)
            callback.onLoadFailed(e)
        }
    }

    fun openImageStream() : InputStream? {
        // An id of -1 means the artist has no first album, so there is no art to fall back to.
        return if (model.artist.firstAlbum.id != -1L) {
            val coverUri = ShareUtils.getAlbumArtUri(model.artist.firstAlbum.id)
            try {
                // The opened stream is also kept in fallbackStream, so that cleanup() closes it
                // after the caller is done.
                context.contentResolver.openInputStream(coverUri).also { fallbackStream = it }
            } catch (e: Exception) {
                e.printStackTrace()
                // Unable to find the current embedded album art.
                null
            }
        } else {
            null
        }
    }

    /**
     * Tries the sizes from largest to smallest: xl, big, medium, small, then the plain picture. It
     * returns an empty string when all of them are empty.
     */
    fun pickImageUrl(deezerArtist: DeezerArtist): String {
        if (deezerArtist.pictureXl.isNotEmpty()) {
            return deezerArtist.pictureXl
        } else if (deezerArtist.pictureBig.isNotEmpty()) {
            return deezerArtist.pictureBig
        } else if (deezerArtist.pictureMedium.isNotEmpty()) {
            return deezerArtist.pictureMedium
        } else if (deezerArtist.pictureSmall.isNotEmpty()) {
            return deezerArtist.pictureSmall
        } else if (deezerArtist.picture.isNotEmpty()) {
            return deezerArtist.picture
        }
        return ""
    }
}
