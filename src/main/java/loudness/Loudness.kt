package loudness

import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.os.Bundle
import app.multi.TaggedHolder

/** Changes the loudness parameters that the controller proposes for a codec. */
fun interface LoudnessUpdater {
    fun onLoudnessCodecUpdate(codec: MediaCodec, params: Bundle): Bundle

    companion object {
        @JvmField
        val DEFAULT = LoudnessUpdater { _, params -> params }
    }
}

/** Passes the controller's updates through the holder's updater. */
class LoudnessCallback(private val holder: TaggedHolder) : LoudnessCodecController.OnLoudnessCodecUpdateListener {
    override fun onLoudnessCodecUpdate(codec: MediaCodec, params: Bundle): Bundle =
        (holder.secondary as LoudnessUpdater).onLoudnessCodecUpdate(codec, params)
}
