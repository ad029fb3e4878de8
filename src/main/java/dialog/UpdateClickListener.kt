/*
 * Sends the user to the app's update page when the update dialog's button is pressed.
 */
package dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import config.ConfigLoader

/** "Update" button of the forced-update dialog (kind 0): opens the config's link, else the store page. */
class UpdateClickListener(val kind: Int, val info: ConfigLoader.UpdateInfo, val activity: Activity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val link = info.link.ifEmpty { "market://details?id=" + activity.packageName }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
            )
        }
    }
}
