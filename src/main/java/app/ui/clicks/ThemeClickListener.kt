/*
 * Handles taps on the theme screen, with each listener dispatching on the id it was given at
 * construction.
 */
package app.ui.clicks

import android.view.View
import androidx.core.content.edit
import app.misc.AppPreferences
import com.elnotor.v4appprofree.activities.ThemeActivity

class ThemeClickListener(activity: ThemeActivity, id: Int) : View.OnClickListener {
    private var activity = activity
    private var actionId = id
    override fun onClick(v: View?) {
        // Ids 1, 2 and 3 (the Light, Dark and System rows) select themes 0, 1 and 2.
        when (actionId) {
            // Id 0 finishes without saving anything or setting themeChanged.
            0 ->
                activity.finish()

            1 -> {
                activity.selectTheme(0)
            }

            2 -> {
                activity.selectTheme(1)
            }

            3 ->
                activity.selectTheme(2)

            else -> {
                // Any other id commits currentTheme to app_theme and sets themeChanged before
                // finishing, so the selected theme persists only through this path.
                val sharedPrefs = AppPreferences.sharedPreferences
                sharedPrefs.edit {
                    putInt("app_theme", activity.currentTheme)
                }
                activity.themeChanged = true
                activity.finish()
            }
        }
    }
}
