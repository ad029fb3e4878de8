/*
 * Routes one View.OnClickListener to one of thirteen click actions, chosen by the integer type
 * given at construction. Host and item are cast to whatever classes that branch expects. Each
 * branch treats host as the owning bar, activity, adapter or view holder and item as the clicked
 * model or collaborator. It then opens a detail sheet, pops up a context menu, moves to a folder
 * or reports a selection. A type, host or item that does not match fails with ClassCastException
 * when the view is clicked, not when the listener is built, so callers must pair them exactly as
 * the branch casts them.
 */
package com.google.android.material.snackbar

import android.view.View
import android.widget.RadioButton
import albums.AlbumViewHolder
import artists.ArtistViewHolder
import app.bridge.TableLogger
import listeners.PlaylistPickListener
import code.com.music.app.activities.base.AbsSlidingMusicPanelActivity
import code.com.music.app.adapter.SearchAdapter
import code.com.music.app.adapter.song.BaseSongAdapter
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.fragments.albums.AlbumActionListener
import code.com.music.app.fragments.albums.AlbumsFragment
import code.com.music.app.fragments.artists.ArtistsFragment
import code.com.music.app.fragments.artists.BottomSheetActions
import code.com.music.app.fragments.folder.FolderMenuCallback
import code.com.music.app.fragments.folder.FoldersFragment
import code.com.music.app.fragments.playlists.PlaylistActionListener
import code.com.music.app.fragments.search.SearchFragment
import code.com.music.app.fragments.search.SearchSongCallback
import code.com.music.app.model.Song
import code.com.music.app.views.BreadCrumbLayout
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.adapter.SongDownloadAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import app.ui.dialogs.MediaInfoBottomSheet
import app.ui.dialogs.PlaylistChooserSheet
import app.dispatch2.DispatchCallback
import folders.FolderViewHolder
import folders.FoldersAdapter
import folders.PlaylistChooserAdapter
import folders.StorageItem
import folders.StorageViewHolder
import app.music.model.Album
import app.music.model.Artist
import playlists.adapter.PlaylistViewHolder
import playlists.adapter.PlaylistsAdapter
import app.core2.ResourceHolder
import app.recycler.SongItemViewHolder
import analytics.Analytics

/**
 * Shared click listener; [type] selects which action runs on [host] and [item].
 */
class ActionClickListener(
    val type: Int, val host: Any, val item: Any
) : View.OnClickListener {

    /**
     * Maps the chooser adapter and a playlist onto type 12, which no numbered branch matches, so
     * its clicks land in the else branch. The flag argument is never read.
     */
    constructor(adapter: PlaylistChooserAdapter, item: PlaylistEntity, flag: Int) : this(12, adapter, item)

    override fun onClick(v: View) {
        when (type) {
            // Runs the caller's action first, then dismisses the bar with DISMISS_EVENT_ACTION so
            // dismissal callbacks see an action click rather than a timeout or swipe.
            0 -> { (item as View.OnClickListener).onClick(v); (host as Snackbar).dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) }
            1 -> FeedBackLinerLayout.b(host as FeedBackLinerLayout, item as RadioButton, v)
            2 -> {
                val panelActivity = host as AbsSlidingMusicPanelActivity
                val bottomSheetDialog = item as BottomSheetDialog
                // Sends the whole task to the background instead of finishing the activity, then
                // closes the sheet.
                panelActivity.moveTaskToBack(true)
                bottomSheetDialog.dismiss()
            }
            3 -> {
                val adapter = host as SearchAdapter
                val model = item as Song
                val listener = adapter.listener
                val fragment = listener!!.fragment as SearchFragment
                // The context check ignores the click once the fragment has detached, because
                // requireContext would throw IllegalStateException then.
                if (fragment.context != null) {
                    val requireContext = fragment.requireContext()
                    MediaInfoBottomSheet(requireContext, model, SearchSongCallback(fragment, model), 12).show()
                }
            }
            4 -> {
                val viewHolder = host as FolderViewHolder
                val adapter = item as FoldersAdapter
                val adapterPosition = viewHolder.layoutPosition
                // A negative position, or one at or past the end of the holder's adapter list,
                // ends the click without a menu.
                if (adapterPosition >= 0 && adapterPosition < viewHolder.adapter.dataSet.size) {
                    val fragment = adapter.fragment
                    val file = adapter.dataSet.get(adapterPosition)
                    val resourceHolder = ResourceHolder(fragment.requireActivity(), v)
                    // Directories and files get different menus, each paired with a
                    // FolderMenuCallback built with 0 for directories and 1 for files.
                    if (file.isDirectory()) {
                        resourceHolder.inflateMenu(R.menu.menu_item_directory)
                        resourceHolder.extra = FolderMenuCallback(fragment, file, 0)
                    } else {
                        resourceHolder.inflateMenu(R.menu.menu_item_file)
                        resourceHolder.extra = FolderMenuCallback(fragment, file, 1)
                    }
                    resourceHolder.showMenuPopup()
                }
            }
            5 -> {
                val chooserAdapter = host as PlaylistChooserAdapter
                val storageViewHolder = item as StorageViewHolder
                val fragment = chooserAdapter.fragment as FoldersFragment
                // bindingAdapterPosition is -1 while the holder is unbound, so the click does nothing then.
                if (storageViewHolder.bindingAdapterPosition < 0) return
                val storageItem =
                    (chooserAdapter.items as ArrayList<*>).get(storageViewHolder.bindingAdapterPosition) as StorageItem
                fragment.prepareFolder()
                var file = storageItem.file
                try {
                    // Canonicalising resolves symlinks and dot segments. If it throws, the
                    // exception is logged and the absolute path is used instead, so a crumb is
                    // still pushed.
                    file = file.canonicalFile
                } catch (e: Exception) {
                    Analytics.getInstance()
                    Analytics.logException(e)
                    file = file.absoluteFile
                }
                fragment.pushCrumb(BreadCrumbLayout.Crumb(file))
            }
            6 -> {
                val viewHolder = host as AlbumViewHolder
                val model = item as Album
                val itemClickListener = viewHolder.dialog
                // A holder with no dialog reference ignores the click. Otherwise, once the context
                // check passes, the sheet opens with an AlbumActionListener built with 1.
                if (itemClickListener != null) {
                    val fragment = itemClickListener.fragment as AlbumsFragment
                    if (fragment.context != null) {
                        val requireContext = fragment.requireContext()
                        MediaInfoBottomSheet(requireContext, model, AlbumActionListener(1, model, fragment)).show()
                    }
                }
            }
            7 -> {
                val artistViewHolder = host as ArtistViewHolder
                val artist = item as Artist
                val listener = artistViewHolder.callback
                // Same pattern as the album branch: a null callback or a detached fragment means
                // no sheet is shown.
                if (listener != null) {
                    val fragment = listener.fragment as ArtistsFragment
                    if (fragment.context != null) {
                        val requireContext = fragment.requireContext()
                        MediaInfoBottomSheet(requireContext, artist, BottomSheetActions(1, artist, fragment)).show()
                    }
                }
            }
            8 -> {
                val adapter = host as PlaylistsAdapter
                val model = item as PlaylistWithSongs
                val controller = adapter.open
                val fragment = controller!!.fragment
                if (fragment.context != null) {
                    val requireContext = fragment.requireContext()
                    MediaInfoBottomSheet(requireContext, model, PlaylistActionListener(model, fragment)).show()
                }
            }
            9 -> {
                val adapter = host as PlaylistsAdapter
                val viewHolder = item as PlaylistViewHolder
                val activity = adapter.activity
                // The popup is anchored to the clicked view. The order matches the folder menu
                // above: inflate the menu, attach the callback as extra, then show.
                val resourceHolder = ResourceHolder(activity, v)
                resourceHolder.inflateMenu(R.menu.menu_item_playlist)
                resourceHolder.extra = DispatchCallback(
                    16, adapter, viewHolder
                )
                resourceHolder.showMenuPopup()
            }
            10 -> {
                val adapter = host as BaseSongAdapter
                val model = item as Song
                // Hands the bound song to the adapter's listener. Unlike the sheet branches above,
                // no context check happens here.
                adapter.listener!!.showSongDialog(model)
            }
            11 -> {
                val adapter = host as SongDownloadAdapter
                // The song is read from the holder at click time, not captured when the listener
                // was built.
                adapter.listener!!.onSongSelected((item as SongItemViewHolder).getSong())
            }
            else -> {
                // Reached by type 12 from the secondary constructor and by any other type without
                // its own branch.
                val adapter = host as PlaylistChooserAdapter
                val playlistEntity = item as PlaylistEntity
                // The adapter's items object carries the chooser sheet in its state. The pick is
                // reported to the sheet's callback, and only then is the sheet dismissed.
                val sheet = (adapter.items as TableLogger).state as PlaylistChooserSheet
                (sheet.callback as PlaylistPickListener).onPlaylistSelected(playlistEntity)
                sheet.dismiss()
            }
        }
    }
}
