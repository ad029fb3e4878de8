package app.nav

import androidx.navigation.e_2

import com.bumptech.glide.c_2
import com.google.android.material.navigation.NavigationBarView

import java.lang.ref.WeakReference

import navigation.DestinationChangedListener
import navigation.NavDestination

/**  Navigation Updater  */
class NavigationMenuObserver(
    val viewRef: WeakReference<NavigationBarView>,
    val navController: e_2
) : DestinationChangedListener {

    override fun onDestinationChanged(controller: e_2?, destination: NavDestination) {
        // Once the view has been collected, this listener removes itself from navController.p so
        // it stops being called.
        val view = viewRef.get()
        if (view == null) {
            navController.p.remove(this)
            return
        }
        val menu = view.menu
        val size = menu.size()
        for (h in 0 until size) {
            val item = menu.getItem(h)
            if (c_2.b0(destination, item.itemId)) {
                item.isChecked = true
            }
        }

    }

}
