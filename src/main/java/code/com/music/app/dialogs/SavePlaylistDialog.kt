/*
 * Opens the system document picker as soon as the dialog is created. The picked location goes
 * through DispatchCallback 0 to SavePlaylistStreamCallback, which gets this dialog and the
 * playlist.
 */
package code.com.music.app.dialogs

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import app.dispatch2.DispatchCallback
import app.launch.IntentExtraProvider
import code.com.music.app.db.PlaylistWithSongs

/** Saves the playlist in "extra_playlist" as an M3U file the user picks. */
class SavePlaylistDialog : DialogFragment() {

    private val playlist by lazy(IntentExtraProvider(this, 6) as () -> PlaylistWithSongs)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DispatchCallback(0, SavePlaylistStreamCallback(this, playlist), this)
        )
        // Suggests the playlist's name plus .m3u, so 'Rock' becomes Rock.m3u, with the
        // audio/x-mpegurl MIME type.
        launcher.launch(
            ActivityResultContracts.CreateDocument("audio/x-mpegurl")
                .createIntent(requireContext(), playlist.playlistEntity.name + ".m3u")
        )
    }
}
