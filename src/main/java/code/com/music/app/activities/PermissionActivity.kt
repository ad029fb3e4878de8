/*
 * A screen where the user grants media access and the ringtone setting, each asked through
 * PermissionRequester with its own code. It closes when the user taps finish, or when
 * AbsBaseActivity reports that permissions became granted on resume.
 */
package code.com.music.app.activities

import android.os.Bundle
import android.view.View
import app.launch.PermissionRequester
import code.com.music.app.activities.base.AbsBaseActivity
import com.elnotor.v4appprofree.R

/** Asks for the media permissions (and notifications on API 33+) and the ringtone setting. */
class PermissionActivity : AbsBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        com.bumptech.glide.d_2.G0(this, findViewById<View>(R.id.permission_root)!!)
        findViewById<View>(R.id.storage_permission)!!.setOnClickListener { PermissionRequester(this, 0).invoke() }
        findViewById<View>(R.id.ringtone_permission)!!.setOnClickListener { PermissionRequester(this, 1).invoke() }
        findViewById<View>(R.id.finish)!!.setOnClickListener { finish() }
    }

    /**
     * This is only called when the state flips, so returning from the system dialog with the
     * permissions granted closes this screen.
     */
    override fun onHasPermissionsChanged(hasPermissions: Boolean) {
        if (hasPermissions) finish()
    }
}
