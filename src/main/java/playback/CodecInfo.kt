package playback

import android.media.MediaCodec
import app.multi.TaggedHolder
import codec.Loader

/** Media3 MediaCodecInfo: the codec's name. */
class CodecInfo(@JvmField val name: String)

/** Media3 SynchronousMediaCodecAdapter over a started codec. */
class MediaCodecSession(@JvmField val codec: MediaCodec, @JvmField val loudnessController: TaggedHolder?) : Loader
