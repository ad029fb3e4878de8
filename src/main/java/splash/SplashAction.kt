package splash

import com.elnotor.v4appprofree.SplashActivity

/** The splash's continuation once the welcome ad is done: kind 2 opens the main screen. */
class SplashAction(val activity: SplashActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread { activity.startMainActivity() }
    }
}
