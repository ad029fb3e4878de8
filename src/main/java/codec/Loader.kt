package codec

import androidx.appcompat.widget.b0_2

/** Media3 MediaCodecAdapter: a configured, started codec. */
interface Loader

/** Media3 MediaCodecAdapter.Factory. */
interface LoaderFactory {
    fun configureCodec(request: b0_2): Loader
}
