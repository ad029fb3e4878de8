/*
 * Adapts a Retrofit artist search into an image stream for the image loader's data callback. A
 * failed call, a lookup whose image URL has an empty artist segment, or any exception while
 * reading the body falls back to the fetcher's embedded album art. A non-2xx status reports a load
 * failure, and a cancelled fetcher gets null. Otherwise the first artist's best picture URL is
 * downloaded by an OkHttpDataFetcher, which is stored on the fetcher as activeLoader so that
 * cancel() and cleanup() can reach it.
 */
package app.deezer

import app.music.model.DeezerArtist
import app.music.model.DeezerResponse
import com.bumptech.glide.load.model.GlideUrl as ImageUrl
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import java.io.IOException
import java.io.InputStream
import okhttp.OkHttpDataFetcher
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArtistCallback(
    val callback: DataFetcher.DataCallback<in InputStream>,
    val fetcher: ArtistDataFetcher,
    val priority: Priority
) : Callback<DeezerResponse<DeezerArtist>> {

    /**
     * A network or conversion failure does not fail the load; the album-art stream is delivered
     * instead, and that stream may be null.
     */
    override fun onFailure(call: Call<DeezerResponse<DeezerArtist>>, t: Throwable) {
        callback.onDataReady(fetcher.openImageStream())
    }

    override fun onResponse(
        call: Call<DeezerResponse<DeezerArtist>>,
        response: Response<DeezerResponse<DeezerArtist>>
    ) {
        // Any non-2xx status is reported as a failure that carries the code, e.g. a 404 gives
        // "Request failed with code: 404".
        if (!response.isSuccessful) {
            callback.onLoadFailed(IOException("Request failed with code: ${response.code()}"))
            return
        }
        if (fetcher.cancelled) {
            // Ignore if the request has been cancelled.
            callback.onDataReady(null)
            return
        }
        try {
            var pictureUrl: String? = null
            val deezerResponse: DeezerResponse<DeezerArtist>? = response.body()
            if (deezerResponse != null) {
                val data: List<DeezerArtist?>? = deezerResponse.data
                if (data != null) {
                    // An empty data list throws here, and the catch below turns that into the
                    // album-art fallback.
                    val deezerArtist: DeezerArtist? = data[0]
                    if (deezerArtist != null) {
                        pictureUrl = fetcher.pickImageUrl(deezerArtist)
                    }
                }
            }
            // A URL with an empty segment after /images/artist/ is treated as a failed lookup.
            if (pictureUrl != null && pictureUrl.contains("/images/artist//")) {
                // Image query failed.
                callback.onDataReady(fetcher.openImageStream())
            } else {
                // Download the target image.
                OkHttpDataFetcher(fetcher.okHttpClient, ImageUrl(pictureUrl))
                    .also { fetcher.activeLoader = it }
                    .loadData(priority, callback)
            }
        } catch (e: Exception) {
            // Any exception from reading the body, picking the URL or starting the download ends
            // in the fallback, not in onLoadFailed.
            e.printStackTrace()
            // Fallback to the embedded album art.
            callback.onDataReady(fetcher.openImageStream())
        }
    }
}
