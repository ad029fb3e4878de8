package splash

import code.com.music.app.App
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import config.ConfigEntity

/** Ads SDK start-up listener of the splash; also hands out the saved remote config. */
class InitializationListener : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        android.util.Log.d("SplashActivity", "ads initialized")
    }

    fun getValue(): Any = ConfigEntity.load(App.instance)
}
