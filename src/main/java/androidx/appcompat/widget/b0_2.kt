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
) : com.thinkup.nativead.api.TUNativeNetworkListener {
    // Also the TopOn listener of a Downloads ad row: X margin, Y context, Z width, e0 the TUNative,
    // f0 the row holder, g0 the adapter. A loaded ad gets a TUNativeAdView of that width.
    override fun onNativeAdLoaded() {
        val frame = (f0 as app.recycler.AdapterCardHolder).binding.root as android.widget.FrameLayout
        frame.removeAllViews()
        frame.addView(
            com.thinkup.nativead.api.TUNativeAdView(Y as android.content.Context),
            android.widget.FrameLayout.LayoutParams((Z as kotlin.jvm.internal.Ref.IntRef).element, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun onNativeAdLoadFail(error: com.thinkup.core.api.AdError) {
        ((f0 as app.recycler.AdapterCardHolder).binding.root as android.widget.FrameLayout).removeAllViews()
    }
}
