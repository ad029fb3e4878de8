package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.elnotor.v4appprofree.R

/**
 * Tells the user a song can't be downloaded: kind 0 because its source restricts it, any other
 * kind because the stream failed while a VPN or proxy is on.
 */
class RestrictedDownloadDialog(context: Context, kind: Int) : AlertDialog(context) {
    init {
        setTitle(R.string.download_restricted_title)
        setMessage(context.getString(if (kind == 0) R.string.download_restricted_message else R.string.vpn_proxy_message))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }
}
