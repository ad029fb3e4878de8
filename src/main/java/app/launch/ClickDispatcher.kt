/*
 * One click listener serves several bottom sheets and picks its action by kind. For the playlist
 * edit sheet, it trims the typed name and checks it against the existing playlists. It then either
 * shows a toast with the reason or passes the name to the sheet's callback and closes the sheet.
 * The chooser forwards to its pick listener, and every other kind just dismisses the sort sheet.
 */
package app.launch

import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.sort.SortBottomSheet
import app.ui.dialogs.PlaylistChooserSheet
import app.ui.dialogs.PlaylistEditSheet
import binding.PlaylistSheetBinding
import code.com.music.app.db.PlaylistEntity
import com.elnotor.v4appprofree.R
import listeners.PlaylistPickListener

/**
 * Sheet buttons: 15 creates the playlist named in the edit sheet, 16 renames it, 18 is the chooser's
 * "new playlist" row, 20 closes the sort sheet.
 */
class ClickDispatcher(val sheet: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Kinds 15 and 16 run identical steps here.
            15, 16 -> {
                val editSheet = sheet as PlaylistEditSheet
                val input = (editSheet.binding as PlaylistSheetBinding).searchView as TextView
                val name = input.text.toString().trim()
                @Suppress("UNCHECKED_CAST")
                val message = checkPlaylistName(name, editSheet.payload as List<PlaylistEntity>)
                if (message != 0) {
                    Toast.makeText(editSheet.context, message, Toast.LENGTH_SHORT).show()
                    // Returning before dismiss keeps the sheet open so the name can be corrected.
                    return
                }
                @Suppress("UNCHECKED_CAST")
                (editSheet.callback as (Any?) -> Any?).invoke(name)
                editSheet.dismiss()
            }
            18 -> {
                val chooser = sheet as PlaylistChooserSheet
                (chooser.callback as PlaylistPickListener).onCreatePlaylist()
                chooser.dismiss()
            }
            else -> (sheet as SortBottomSheet).dismiss()
        }
    }

    companion object {
        /** 0 when [name] can name a new playlist, else the message saying why not. */
        @JvmStatic
        fun checkPlaylistName(name: String, existing: List<PlaylistEntity>): Int = when {
            name.isEmpty() -> R.string.playlist_name_empty
            existing.any { it.name.equals(name, ignoreCase = true) } -> R.string.playlist_exists
            else -> 0
        }
    }
}
