/*
 * A Glide model loader that turns an AudioFileCover into an AudioCoverFetcher. The cache key is
 * the file path alone, so requests for the same file share cache entries whatever size is asked
 * for.
 */
package audiocover

import com.bumptech.glide.signature.ObjectKey as WrappedKey
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.Options
import java.io.InputStream

class AudioCoverLoader() : ModelLoader<AudioFileCover, InputStream> {
    override fun buildLoadData(model: AudioFileCover, width: Int, height: Int, options: Options): LoadData<InputStream> {
        return LoadData(WrappedKey(model.path), AudioCoverFetcher(model))
    }

    /**
     * Returns true for every model; no path is filtered out.
     */
    override fun handles(model: AudioFileCover): Boolean {
        return true
    }
}
