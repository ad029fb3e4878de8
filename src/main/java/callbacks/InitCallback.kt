package callbacks

import analytics.Analytics
import com.elnotor.v4appprofree.SplashActivity
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils
import config.ConfigEntity
import splash.LanguagePresenter
import splash.SplashAction

/** Receives the remote config once it is loaded. Kind 22: the splash goes on to the welcome ad. */
class InitCallback(val kind: Int) {

    fun onLoaded(presenter: LanguagePresenter, config: ConfigEntity) {
        val activity = presenter.host
        if (kind == 22 && activity is SplashActivity && !activity.isFinishing) {
            InterstitialAdsUtils.getAdsWelcome(activity, config, SplashAction(activity, 2))
        }
    }

    companion object {
        @JvmStatic
        fun reportError(e: Exception) = Analytics.logException(e)
    }
}
