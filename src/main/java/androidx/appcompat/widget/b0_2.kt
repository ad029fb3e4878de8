package androidx.appcompat.widget

/**
 * Media3 MediaCodecAdapter.Configuration: codec info (X), media format (Y), format (Z), surface
 * (e0), crypto (f0) and loudness controller (g0).
 */
class b0_2(
    @JvmField val X: Any?,
    @JvmField val Y: Any?,
    @JvmField val Z: Any?,
    @JvmField val e0: Any?,
    @JvmField val f0: Any?,
    @JvmField val g0: Any?
)
