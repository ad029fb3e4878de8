package app.image.gif

import com.bumptech.glide.gifdecoder.GifDecoder

/** GifDrawable with its state; the state's loader is a [FrameLoader]. */
class ByteBufferResource(@JvmField val state: State) {
    class State(@JvmField val loader: Any?)
}

/** GifFrameLoader over its decoder. */
class FrameLoader(@JvmField val decoder: GifDecoder)
