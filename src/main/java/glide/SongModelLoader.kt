/*
 * Resolves a Song to an image stream by delegation. A cover link that starts with http goes to the
 * URL loader, and anything else goes to the embedded-cover loader for the song's file. Its Factory
 * builds both delegates from Glide's registry.
 */
package glide

import audiocover.AudioFileCover
import code.com.music.app.model.Song
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * Loads a Song's picture: an online result's cover link, else the cover embedded in the file.
 */
class SongModelLoader(
    private val urlLoader: ModelLoader<GlideUrl, InputStream>,
    private val fileLoader: ModelLoader<AudioFileCover, InputStream>
) : ModelLoader<Song, InputStream> {

    override fun buildLoadData(model: Song, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        // coverUrl wins; image_link is used only when coverUrl is null, not when it is empty.
        val cover = model.coverUrl ?: model.songItem.image_link
        return if (!cover.isNullOrEmpty() && cover.startsWith("http")) urlLoader.buildLoadData(GlideUrl(cover), width, height, options)
        else fileLoader.buildLoadData(AudioFileCover(model.data), width, height, options)
    }

    /**
     * Every Song is accepted; the choice between the two delegates happens in buildLoadData.
     */
    override fun handles(model: Song): Boolean = true

    object Factory : ModelLoaderFactory<Song, InputStream> {
        /**
         * A new loader is made per build, wrapping the registry's current URL and cover loaders.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Song, InputStream> = SongModelLoader(
            multiFactory.build(GlideUrl::class.java, InputStream::class.java),
            multiFactory.build(AudioFileCover::class.java, InputStream::class.java)
        )

        override fun teardown() {}
    }
}
