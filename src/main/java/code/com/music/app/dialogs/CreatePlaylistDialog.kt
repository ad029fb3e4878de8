/*
 * Shows a text field for a playlist name. On the create button it hands the trimmed name and the
 * passed-in songs to the activity-wide LibraryViewModel, which builds the playlist in Room.
 */
package code.com.music.app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.launch.IntentExtraProvider
import code.com.music.app.fragments.LibraryViewModel
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Names a new playlist holding the songs in "extra_songs" (none when absent). */
class CreatePlaylistDialog : DialogFragment() {

    private val libraryViewModel by activityViewModel<LibraryViewModel>()

    /**
     * When no songs were passed, the call below uses an empty list, so the playlist is created
     * empty.
     */
    @Suppress("UNCHECKED_CAST")
    private val songs by lazy(IntentExtraProvider(this, 2) as () -> List<Song>?)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setHint(R.string.playlist_name_empty) }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.new_playlist_title)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.create_action) { _, _ ->
                val name = input.text.toString().trim()
                // A blank or all-space name does nothing, but the dialog still closes.
                // createPlaylist is queued behind earlier playlist work.
                if (name.isNotEmpty()) libraryViewModel.createPlaylist(requireContext(), name, songs ?: emptyList())
            }
            .create()
    }
}
