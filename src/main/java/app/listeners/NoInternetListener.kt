package app.listeners

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import code.com.music.app.activities.MainActivity

/** The "No internet" dialog's button: closes the dialog. */
class NoInternetListener(val activity: MainActivity, val dialog: AlertDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
