package adcallbacks

import android.content.Context
import app.recycler.CardRowHolder
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd

/** Shows a loaded AdMob native ad in the Downloads list's ad card (kind 18). */
class NativeAdLoadedCallback(val kind: Int, val holder: CardRowHolder, val context: Context) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        (holder.binding.adView as TemplateView).setNativeAd(nativeAd)
    }
}
