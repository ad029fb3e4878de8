/*
 * Shows the playlist's current name in an editable field and passes the trimmed new name to the
 * shared LibraryViewModel. The view model renames the Room row in order with other playlist work.
 */
package code.com.music.app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.launch.IntentExtraProvider
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.fragments.LibraryViewModel
import com.elnotor.v4appprofree.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Renames the playlist in "extra_playlist_id". */
class RenamePlaylistDialog : DialogFragment() {

    private val libraryViewModel by activityViewModel<LibraryViewModel>()

    private val playlist by lazy(IntentExtraProvider(this, 5) as () -> PlaylistEntity)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setText(playlist.name) }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.rename_playlist_title)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.action_rename) { _, _ ->
                val name = input.text.toString().trim()
                // A name that trims to empty, such as '   ', changes nothing, while '  Rock '
                // becomes 'Rock'. The dialog closes either way.
                if (name.isNotEmpty()) libraryViewModel.renamePlaylist(playlist.playlistId, name)
            }
            .create()
    }
}
