/*
 * Sets up the app process and shows app-open ads when the app returns to the foreground. onCreate
 * registers this object for activity callbacks and process lifecycle events, starts event
 * uploading and Koin, sets the WebView data directory, writes default preferences and initialises
 * the ThinkUp SDK. onActivityStarted records the latest started activity. onMoveToForeground uses
 * that activity either to show a cached ad or to load a new one. appOpenAdManager is shared by
 * both paths, and its isShowing flag keeps them from clashing.
 */
package code.com.music.app

import adconfig.ThinkUpKeys
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import app.ads2.AppOpenAdManager
import app.ads2.AppOpenContentCallback
import app.callbacks.LambdaDispatcher
import com.applogevent.logeventlib.EventUploader
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.SplashActivity
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils
import com.google.android.material.transition.platform.b_2
import com.thinkup.core.api.TUSDK
import config.ConfigEntity
import config.EventConfig
import org.koin.core.context.startKoin
import providers.ConfigProvider
import app.playback.TaskRunnable
import logging.ExceptionLogger

class App : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    var currentActivity: Activity? = null
    lateinit var appOpenAdManager: AppOpenAdManager

    /**
     * The lazy value is first computed in onMoveToForeground, and only when the current activity
     * is not a SplashActivity, because the || checks stop at the first true one.
     */
    val appSettings = lazy(ConfigProvider(this, 17))

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)

        // Initialize event uploader
        EventUploader.endpointUrl = EventConfig.endpoint
        EventUploader.app = this
        EventUploader.executor.execute(TaskRunnable(this, 11))
        // Because this observes the whole process, ON_START fires once when the first activity
        // becomes visible after all were stopped, not on every activity start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager = AppOpenAdManager()
        // Reading App.instance before this assignment throws UninitializedPropertyAccessException.
        instance = this
        com.bumptech.glide.c_2.a = this
        // 1. Set up Koin
        startKoin(LambdaDispatcher(this, 14) as org.koin.core.KoinApplication.() -> Unit)

        // 2. Handle WebView directory suffix
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            // The main process is named after the package, so only secondary processes get a
            // suffix. Android P and later need a separate WebView data directory for each process.
            if (packageName != processName) {
                try {
                    // This throws IllegalStateException if a WebView was already used in this
                    // process, so the call is wrapped and the failure only logged.
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
            }
        }

        // 3. Set default preferences
        PreferenceManager.setDefaultValues(
            this,
            R.xml.pref_now_playing_screen,
            false
        )

        // 4. Initialize TUSDK
        TUSDK.getSDKVersionName()
        TUSDK.init(this, "YOUR_THINKUP_APP_ID", ThinkUpKeys.appKey)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // While an ad is on screen, the ad's own activity is not recorded, so currentActivity
        // stays on the app's activity.
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val currentActivity = currentActivity

        if (currentActivity is SplashActivity ||
            (appSettings.value as ConfigEntity).adsDisabled ||
            currentActivity == null
        ) return

        if (InterstitialAdsUtils.isAdMobLoaded) {
            return
        }

        val listener = b_2(26)

        // This stops a second show while the previous ad is still displayed.
        if (appOpenAdManager.isShowing) return

        // A loaded ad is only shown while it is younger than four hours; otherwise a new one is loaded
        if (appOpenAdManager.ad == null || ExceptionLogger.currentTimeMillis() - appOpenAdManager.loadTime >= 3600000 * 4) {
            // 3600000 * 4 is 14,400,000 ms. An ad with loadTime 1,000 checked at 14,401,000 has
            // age 14,400,000, which is not under the limit, so it is reloaded.
            appOpenAdManager.loadAd(currentActivity)
            return
        }

        appOpenAdManager.ad?.apply {
            fullScreenContentCallback = AppOpenContentCallback(appOpenAdManager, currentActivity, listener)
            // The flag is set before show, so activity starts caused by the ad do not replace
            // currentActivity.
            appOpenAdManager.isShowing=true
            show(currentActivity)
        }
    }

    companion object {
        lateinit var instance: App
    }


}
