package app.receivers

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.recycler.ItemViewHolder2
import com.thinkup.core.api.AdError
import com.thinkup.nativead.api.TUNative
import com.thinkup.nativead.api.TUNativeAdView
import com.thinkup.nativead.api.TUNativeNetworkListener
import kotlin.jvm.internal.Ref

/**
 * TopOn listener of the online results' ad row (kind 14): a loaded ad gets a TUNativeAdView of the
 * computed width in the row's frame; without an ad the frame stays empty.
 */
class ResultEvent(
    val context: Context,
    val nativeAd: Ref.ObjectRef<TUNative>,
    val holder: ItemViewHolder2,
    val width: Ref.IntRef,
    val kind: Int
) : TUNativeNetworkListener {
    /** Its media3 audio-routing role (DispatchRunnable 11/12): the handler, the routing listener and the capabilities callback. */
    @JvmField var handler: Any? = null
    @JvmField var routingListener: Any? = null
    @JvmField var callback: Any? = null

    override fun onNativeAdLoaded() {
        val frame = holder.binding.root as FrameLayout
        frame.removeAllViews()
        frame.addView(TUNativeAdView(context), FrameLayout.LayoutParams(width.element, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onNativeAdLoadFail(error: AdError) {
        (holder.binding.root as FrameLayout).removeAllViews()
    }
}
