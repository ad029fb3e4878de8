/*
 * Records the media-permission state at creation and compares it on every resume.
 * onHasPermissionsChanged is called only when the state has flipped.
 */
package code.com.music.app.activities.base

import android.os.Bundle
import com.bumptech.glide.d_2

/** Tracks whether the media permissions are granted and tells subclasses when that changes. */
abstract class AbsBaseActivity : AbsThemeActivity() {

    private var hadPermissions = false

    fun hasPermissions(): Boolean = d_2.v0(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the baseline for onResume's comparison, so an unchanged state after creation
        // calls no callback.
        hadPermissions = hasPermissions()
    }

    override fun onResume() {
        super.onResume()
        val has = hasPermissions()
        // The stored value is updated before the callback, so a subclass that recreates or
        // finishes the activity does not cause a second report.
        if (has != hadPermissions) {
            hadPermissions = has
            onHasPermissionsChanged(has)
        }
    }

    open fun onHasPermissionsChanged(hasPermissions: Boolean) {}
}
