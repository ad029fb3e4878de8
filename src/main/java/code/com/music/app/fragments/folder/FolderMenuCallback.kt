/*
 * Handles a menu pick for one folder or file: blacklist, media scan, or load its songs and hand
 * them with the item id to FolderActionCallback. It implements both the androidx and the framework
 * popup listener, so either popup can use it.
 */
package code.com.music.app.fragments.folder

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.elnotor.v4appprofree.R
import music.folder.FolderActionCallback
import java.io.File

/** The menu of a folder (kind 0) or an audio file (kind 1) of the folders screen. */
class FolderMenuCallback(val fragment: FoldersFragment, val file: File, val kind: Int) :
    PopupMenu.OnMenuItemClickListener, android.widget.PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // Blacklisting is keyed on this exact file.
            R.id.action_add_to_blacklist -> fragment.blacklist(file)
            R.id.action_scan -> FolderScanListener.scan(fragment, listOf(file))
            else -> fragment.loadSongs(file, kind == 0) { songs ->
                FolderActionCallback(fragment, item.itemId, if (kind == 0) 0 else 1).invoke(songs)
            }
        }
        // Every item counts as handled.
        return true
    }
}
