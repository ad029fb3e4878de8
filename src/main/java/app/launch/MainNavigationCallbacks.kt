/*
 * Handles two events for MainActivity: a result returned from a launched activity, which can
 * change the theme, and reselection of the current bottom-navigation item, which scrolls the
 * visible fragment back to the top.
 */
package app.launch

import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentContainerView
import app.helper.ToastHelper
import androidx.activity.result.ActivityResultCallback
import app.scroll.Scrollable
import code.com.music.app.activities.MainActivity
import com.google.android.material.navigation.NavigationBarView

class MainNavigationCallbacks(val activity: MainActivity) : ActivityResultCallback<Any?>, NavigationBarView.OnItemReselectedListener {
    override fun onActivityResult(o: Any?) {
        val activityResult = o as ActivityResult
        // Result code -1 is Activity.RESULT_OK, so cancelled results are ignored.
        if (activityResult.resultCode == -1) {
            val intent = activityResult.data
            if (intent != null) {
                val intExtra = intent.getIntExtra("NEW_THEME", -1)
                // -1 is also the default when NEW_THEME is absent, so a missing extra never
                // recreates; e.g. themeId 2 with extra 5 recreates, while extra 2 does nothing.
                if (intExtra != -1 && intExtra != activity.themeId) {
                    MainActivity.firstLaunch = false
                    activity.recreate()
                }
            }
        }
    }

    override fun onNavigationItemReselected(menuItem: MenuItem) {
        val containerId = (activity.requireBinding().fragmentContainer as FragmentContainerView).id
        val fragment = ToastHelper.findFragment(activity, containerId)
        if (fragment is Scrollable) {
            fragment.scrollToTop()
        }
    }
}
