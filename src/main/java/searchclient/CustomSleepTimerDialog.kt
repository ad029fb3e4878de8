package searchclient

import app.config.VideoListCallback
import com.google.android.material.transition.platform.b_2

/**
 * The ccMixter search client (named like the sleep-timer picker): the JSON fetcher SearchTask uses
 * and the callback that receives its results.
 */
class CustomSleepTimerDialog {
    @JvmField var listener: b_2? = null

    companion object {
        @JvmField var callback: VideoListCallback? = null
        @JvmField var useHttps: Boolean = true
    }
}
