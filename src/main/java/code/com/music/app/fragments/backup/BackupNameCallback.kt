/*
 * Builds the backup on the IO dispatcher with the application context, so the job holds no
 * activity. Any exception becomes a false result and a short toast; in both cases the list is
 * reloaded.
 */
package code.com.music.app.fragments.backup

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.elnotor.v4appprofree.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The new-backup dialog's input: makes the backup "<name>.rmbak", then reloads the list. */
class BackupNameCallback(private val fragment: BackupFragment) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, text: CharSequence) {
        val context = fragment.requireContext().applicationContext
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val ok = try {
                BackupHelper.createBackup(context, text.toString())
                true
            } catch (e: Exception) {
                false
            }
            // Back on Main, where the toast must be shown and the reload is started.
            withContext(Dispatchers.Main) {
                if (!ok) Toast.makeText(context, R.string.error_create_backup, Toast.LENGTH_SHORT).show()
                fragment.viewModel.loadBackups()
            }
        }
    }
}
