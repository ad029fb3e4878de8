/*
 * Configures Glide so that each image model the app uses resolves to an InputStream: web URLs,
 * artist models, embedded audio covers and Song objects each get a loader factory. Glide calls
 * registerComponents while it initialises, before any load.
 */
package glide

import android.content.Context
import app.deezer.ArtistModel
import app.deezer.ArtistModelLoaderFactory
import audiocover.AudioCoverLoader
import audiocover.AudioFileCover
import code.com.music.app.model.Song
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.GlideModule
import okhttp.OkHttpLoaderFactory
import java.io.InputStream

/**
 * The app's Glide setup (named in the manifest): URLs through OkHttp, artist pictures through the
 * Deezer lookup, covers embedded in audio files, and Songs.
 */
@Suppress("DEPRECATION")
class MusicGlideModule : GlideModule {
    /**
     * No GlideBuilder defaults are changed.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace drops Glide's default GlideUrl loaders, so every URL stream goes through the
        // OkHttp factory, including the ones SongModelLoader forwards.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpLoaderFactory())
        // prepend puts this factory ahead of earlier loaders for the same model and data types, so
        // it is tried first.
        registry.prepend(ArtistModel::class.java, InputStream::class.java, ArtistModelLoaderFactory(context))
        // Each build returns a new AudioCoverLoader; teardown has nothing to free.
        registry.prepend(AudioFileCover::class.java, InputStream::class.java, object : ModelLoaderFactory<AudioFileCover, InputStream> {
            override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AudioFileCover, InputStream> = AudioCoverLoader()
            override fun teardown() {}
        })
        // SongModelLoader's factory looks up the GlideUrl and AudioFileCover loaders when Glide
        // builds it, so it gets the factories registered above.
        registry.prepend(Song::class.java, InputStream::class.java, SongModelLoader.Factory)
    }
}
