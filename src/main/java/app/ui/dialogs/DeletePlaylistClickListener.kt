/*
 * Dismisses the owner sheet on either button, calling its DeletePlaylistListener first only when
 * kind is 1.
 */
package app.ui.dialogs

import android.view.View
import code.com.music.app.fragments.playlists.DeletePlaylistListener

/** The delete-playlist sheet's buttons: 0 cancel, 1 delete. */
class DeletePlaylistClickListener(val owner: MediaInfoBottomSheet, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any other kind only dismisses.
        if (kind == 1) (owner.callback as DeletePlaylistListener).invoke()
        owner.dismiss()
    }
}
