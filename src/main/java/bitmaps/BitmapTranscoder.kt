package bitmaps

import app.image.callbacks.Options
import engine.Resource

/** Turns a bitmap resource into the transcoded one. */
open class BitmapTranscoder {
    open fun transcode(resource: Resource?, options: Options): Resource? = resource
}
