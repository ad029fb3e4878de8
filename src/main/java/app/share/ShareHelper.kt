package app.share

import android.app.Activity
import android.content.Intent
import com.elnotor.v4appprofree.R

/** Shares the app: its store page link through the system share sheet. */
object ShareHelper {
    @JvmStatic
    fun share(activity: Activity) {
        val text = activity.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + activity.packageName
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)))
    }
}
