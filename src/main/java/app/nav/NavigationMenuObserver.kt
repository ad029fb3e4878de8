/*
 * Keeps a NavigationBarView's checked menu item in step with a NavController: on each destination
 * change it marks checked every item for which c_2.b0 returns true, and it holds the view only
 * weakly.
 */
package app.nav

import androidx.navigation.NavController

import com.bumptech.glide.c_2
import com.google.android.material.navigation.NavigationBarView

import java.lang.ref.WeakReference

import androidx.navigation.NavController.OnDestinationChangedListener as DestinationChangedListener
import androidx.navigation.NavDestination

/**  Navigation Updater  */
class NavigationMenuObserver(
    val viewRef: WeakReference<NavigationBarView>,
    val navController: NavController
) : DestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
        // Once the view has been collected, this listener removes itself from navController so
        // it stops being called.
        val view = viewRef.get()
        if (view == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menu = view.menu
        val size = menu.size()
        for (h in 0 until size) {
            val item = menu.getItem(h)
            // Only matching items are changed; a non-matching item keeps its current checked
            // state.
            if (c_2.b0(destination, item.itemId)) {
                item.isChecked = true
            }
        }

    }

}
