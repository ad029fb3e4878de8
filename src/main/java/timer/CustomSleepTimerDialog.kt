package timer

import app.ui.dialogs.DurationCallback
import code.com.music.app.activities.MainActivity

/** The sleep-timer picker's result when it was opened from the main screen: starts the timer. */
class CustomSleepTimerDialog(private val activity: android.content.Context) : DurationCallback {
    override fun setDuration(value: Int) {
        SleepCountDownTimer.startTimer(activity, value)
    }
}
