/*
 * Builds a confirmation dialog for one or more playlists. It names the playlist when there is one
 * and gives the count otherwise. The delete button's work belongs to DeletePlaylistClickListener,
 * which receives this dialog and the list.
 */
package code.com.music.app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import app.launch.IntentExtraProvider
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.fragments.LibraryViewModel
import com.elnotor.v4appprofree.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Asks before deleting the playlists in "extra_playlist" with their songs. */
class DeletePlaylistDialog : DialogFragment() {

    /**
     * Public, and kept as a Lazy, so other classes can fetch the shared LibraryViewModel from this
     * dialog.
     */
    @JvmField
    val renameHelper: Lazy<LibraryViewModel> = activityViewModel()

    @Suppress("UNCHECKED_CAST")
    private val playlists by lazy(IntentExtraProvider(this, 3) as () -> List<PlaylistEntity>)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // One playlist shows its name. Any other count, 0 included, shows the number: 3 playlists
        // give delete_x_playlists with 3.
        val message = if (playlists.size == 1) getString(R.string.delete_playlist_x, playlists[0].name)
        else getString(R.string.delete_x_playlists, playlists.size)
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_playlist_title)
            .setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.action_delete, DeletePlaylistClickListener(this, playlists))
            .create()
    }
}
