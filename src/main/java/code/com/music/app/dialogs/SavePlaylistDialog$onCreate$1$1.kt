/*
 * A suspend body that exports the playlist to a temporary file in the cache directory and copies
 * it into the already opened output stream. It then deletes the temporary file and, on the main
 * thread, shows where the playlist was saved and dismisses the dialog.
 */
package code.com.music.app.dialogs

import android.net.Uri
import android.widget.Toast
import app.common.AppHelpers
import code.com.music.app.db.PlaylistWithSongs
import com.elnotor.v4appprofree.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStream
import kotlin.coroutines.Continuation

/** Writes the playlist as M3U (AppHelpers.exportPlaylist) into the picked document, then closes the dialog. */
class `SavePlaylistDialog$onCreate$1$1`(
    private val outputStream: OutputStream,
    private val playlist: PlaylistWithSongs,
    private val dialog: SavePlaylistDialog,
    private val uri: Uri?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = dialog.requireContext()
        val file = AppHelpers.exportPlaylist(context.cacheDir, playlist)
        // use closes the stream even if the copy throws. A missing export file leaves the document
        // empty.
        outputStream.use { out -> if (file.exists()) file.inputStream().use { it.copyTo(out) } }
        file.delete()
        withContext(Dispatchers.Main) {
            Toast.makeText(context, context.getString(R.string.saved_playlist_to, uri?.lastPathSegment), Toast.LENGTH_LONG).show()
            // Allows the dismissal even after the fragment's state was saved.
            dialog.dismissAllowingStateLoss()
        }
    }
}
