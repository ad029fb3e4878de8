package transcode

import com.bumptech.glide.load.Options
import engine.Resource

interface ResourceTranscoder {
    fun transcode(resource: Resource, options: Options): Resource?
}

/** Passes a GIF resource on unchanged. */
class GifTranscoder : ResourceTranscoder {
    override fun transcode(resource: Resource, options: Options): Resource? = resource
}

/** Turns a bitmap resource into a drawable resource. */
interface DrawableTranscoder {
    fun wrapResources(resource: resource.Resource?, options: Options?): resource.Resource?
}
