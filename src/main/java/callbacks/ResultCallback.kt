package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elnotor.v4appprofree.activities.SettingsActivity

/** Activity results of the settings screens; kind 6 = the theme picker's result in SettingsActivity. */
class ResultCallback(private val activity: Activity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            6 -> if (result.resultCode == Activity.RESULT_OK && result.data?.hasExtra("NEW_THEME") == true) {
                // Remembered until Settings closes, which then hands NEW_THEME to the main screen;
                // the settings screen is made again in the new theme.
                SettingsActivity.themeChanged = true
                activity.recreate()
            }
        }
    }
}
