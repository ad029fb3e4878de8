/*
 * Shows the name of the backup it was opened with and waits for restore or cancel. The restore
 * runs on the main thread inside the click handler. On success the task is cleared, the main
 * activity is started in a new task and this process is killed.
 */
package code.com.music.app.fragments.backup

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.view.listeners.DelegatingClickListener
import code.com.music.app.activities.MainActivity
import code.com.music.app.activities.base.BaseOrientationActivity
import com.bumptech.glide.d_2
import com.elnotor.v4appprofree.R

/** Restores the backup it is opened with (intent data), then starts the app again on the restored data. */
class RestoreActivity : BaseOrientationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restore)
        d_2.G0(this, findViewById<android.view.View>(R.id.restore_root)!!)
        val uri = intent.data
        findViewById<TextView>(R.id.backup_name)!!.text = uri?.lastPathSegment
        findViewById<Button>(R.id.cancel_button)!!.setOnClickListener(DelegatingClickListener(this, 24))
        findViewById<Button>(R.id.restore_button)!!.setOnClickListener {
            val restored = try {
                // A missing uri throws here and is caught like any other failure, giving -1.
                BackupHelper.restore(this, uri!!)
            } catch (e: Exception) {
                -1
            }
            // A count of 0 means the zip held none of a backup's kinds of file, so it fails too
            // and the app keeps running.
            if (restored <= 0) {
                Toast.makeText(this, R.string.error_restore_backup, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, R.string.restored, Toast.LENGTH_SHORT).show()
                // The databases and settings are read again by a new process.
                startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
                Process.killProcess(Process.myPid())
            }
        }
    }
}
