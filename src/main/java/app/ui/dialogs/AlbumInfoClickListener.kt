package app.ui.dialogs

import android.view.View
import code.com.music.app.fragments.albums.AlbumActionListener

/** The rows of the album sheet: 0 play next, 1 add to queue, 2 add to playlist, 3 share, else delete. */
class AlbumInfoClickListener(val owner: MediaInfoBottomSheet, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = owner.callback as AlbumActionListener
        when (kind) {
            0 -> listener.playNext()
            1 -> listener.addToQueue()
            2 -> listener.addToPlaylist()
            3 -> listener.share()
            else -> listener.delete()
        }
        owner.dismiss()
    }
}
