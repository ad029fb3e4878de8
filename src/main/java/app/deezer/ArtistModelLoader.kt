/*
 * Plugs ArtistModel into the image loader. It gives every model to a fresh ArtistDataFetcher that
 * shares the factory's service and HTTP client. The requested width, height and options are
 * ignored.
 */
package app.deezer

import android.content.Context
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import app.network.DeezerService
import com.bumptech.glide.signature.ObjectKey as WrappedKey
import com.bumptech.glide.load.Options
import java.io.InputStream
import okhttp3.OkHttpClient

class ArtistModelLoader(
    val context: Context,
    val deezerService: DeezerService,
    val okHttpClient: OkHttpClient
) : ModelLoader<ArtistModel, InputStream> {

    override fun buildLoadData(
        model: ArtistModel,
        width: Int,
        height: Int,
        options: Options
    ): LoadData<InputStream>? {
        // The cache key holds only the artist name, so two models with the same name share cached
        // results even if their artists differ in other fields. Each load gets its own fetcher,
        // because fetchers carry per-request cancel and cleanup state.
        return LoadData(
            WrappedKey(model.artist.name),
            ArtistDataFetcher(
                context,
                deezerService,
                model,
                okHttpClient
            )
        )
    }

    override fun handles(model: ArtistModel): Boolean {
        return true // Handle all instances of ArtistModel.
    }
}
