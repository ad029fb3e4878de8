package app.helper

import android.app.Activity
import android.content.res.ColorStateList
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Small screen helpers. */
object ToastHelper {

    /** The screen shown in the container: the navigation host's current fragment, or the fragment itself. */
    @JvmStatic
    fun findFragment(activity: Activity, containerId: Int): Fragment? {
        val fragment = (activity as FragmentActivity).supportFragmentManager.findFragmentById(containerId)
        return if (fragment is NavHostFragment) fragment.childFragmentManager.primaryNavigationFragment else fragment
    }

    /** Colours a floating button: the button itself when background is set, else its icon. */
    @JvmStatic
    fun tintFab(fab: FloatingActionButton, color: Int, background: Boolean) {
        if (background) fab.backgroundTintList = ColorStateList.valueOf(color) else fab.imageTintList = ColorStateList.valueOf(color)
    }
}
