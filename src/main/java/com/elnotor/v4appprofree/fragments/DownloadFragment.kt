/*
 * Lists downloaded songs under a header row in a grid, fed by the library view model's
 * downloadedSongs LiveData. A reload with ReloadType.DownloadedSong is requested when the view is
 * created, when the sort order changes, and whenever the "UPDATE DOWNLOAD FILE" broadcast arrives
 * between onStart and onStop. Each emission is wrapped with a SongsHeaderItem on the IO
 * dispatcher, then handed to the adapter on the main thread along with the current playback state.
 * The toolbar menu lets the user pick a grid size and a sort order, both kept in AppPreferences,
 * and the sort submenu is rebuilt on each menu creation with the stored order checked.
 */
package com.elnotor.v4appprofree.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.MediaStore
import android.provider.MediaStore.Audio.AudioColumns
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import code.com.music.app.fragments.ReloadType
import code.com.music.app.fragments.base.AbsRecyclerViewCustomGridSizeFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.repository.ArtistRepository
import code.com.music.app.views.TopAppBarLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.adapter.SongDownloadAdapter
import app.recycler.SongActions
import app.ui.dialogs.MediaInfoBottomSheet
import androidx.navigation.fragment.findNavController
import code.com.music.app.fragments.shuffleDownloadSongs

import contract.ListContract
import app.ui.dialogs.PlaylistChooserSheet
import app.multi.TaggedHolder
import headers.SongsHeaderItem
import listeners.NavigationClickListener
import app.misc.AppPreferences
import app.util.AppUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadFragment : AbsRecyclerViewCustomGridSizeFragment<SongDownloadAdapter, GridLayoutManager>(),
    ListContract {
    private val hostActivity by lazy { requireActivity() }

    /**
     * A getter, so AppUtils.getKoinInstance() is called on every read rather than once.
     */
    override val scope: TaggedHolder
        get() = AppUtils.getKoinInstance()

    /**
     * Also a getter: libraryViewModel() is called on each use of viewModel.
     */
    private val viewModel get() = libraryViewModel()

    override fun reloadData() {
        viewModel.reload(ReloadType.DownloadedSong)
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            // Registering here and unregistering in onStop means download broadcasts reload the
            // list only while the fragment is started; RECEIVER_NOT_EXPORTED limits delivery to
            // broadcasts from this app.
            ContextCompat.registerReceiver(it, updateReceiver, IntentFilter("UPDATE DOWNLOAD FILE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onStop() {
        super.onStop()
        // Must stay paired with the registration in onStart, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        context?.unregisterReceiver(updateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.appBarLayout as TopAppBarLayout).toolbar.apply {
            setNavigationOnClickListener(NavigationClickListener(this@DownloadFragment, 0))
        }
        // Every emission rebuilds the whole item list, so the adapter always holds the header plus
        // the latest full song list.
        viewModel.downloadedSongs.observe(viewLifecycleOwner) { songs ->
            lifecycleScope.launch(Dispatchers.IO) {
                // The header item goes before the downloaded songs
                val allItem = ArrayList<Any>()
                allItem.add(SongsHeaderItem())
                // The !! throws if the LiveData ever emits null.
                allItem.addAll(songs!!)

                withContext(Dispatchers.Main) {
                    // The coroutine runs in the fragment's lifecycleScope, so it can finish after
                    // the fragment is detached; returning here drops that stale result.
                    if (!isAdded) {
                        return@withContext
                    }
                    adapter?.setDataSet(allItem)
                    val songPlaying = PlaybackHelper.currentSong
                    // A current song whose id is -1 leaves every row unhighlighted.
                    if (songPlaying.id != -1L) {
                        adapter?.updateCurrentPlaying(songPlaying.id, PlaybackHelper.isPlaying)
                    }
                }
            }
        }
        toolbar.setNavigationIcon(
            ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.ic_back,
                null,
            )
        )
        toolbar.setNavigationOnClickListener(NavigationClickListener(this@DownloadFragment, 1))
        // First load, so the list fills even before any download broadcast arrives.
        viewModel.reload(ReloadType.DownloadedSong)
    }

    /**
     * Grid-size items are handled first: for example action_grid_size_2 maps to 2, so it is
     * checked, applied and consumed without touching the sort order. Any other id maps to 0 and
     * falls through.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // gridsize
        val gridSize = when (item.itemId) {
            R.id.action_grid_size_1 -> 1
            R.id.action_grid_size_2 -> 2
            else -> 0
        }
        if (gridSize > 0) {
            item.isChecked = true
            applyGridSize(gridSize)
            return true
        }

        // Starting from the stored order means an id that matches no case leaves the value
        // unchanged and ends up in super.
        var sortOrderDefault = AppPreferences.downloadSortOrder()

        when (item.itemId) {
            R.id.action_song_default_sort_order -> sortOrderDefault =
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER
            R.id.action_song_sort_order_asc     -> sortOrderDefault =
                MediaStore.Audio.Media.TITLE
            R.id.action_song_sort_order_desc    -> sortOrderDefault =
                MediaStore.Audio.Media.TITLE + " DESC"
            R.id.action_song_sort_order_artist  -> sortOrderDefault =
                MediaStore.Audio.Media.ARTIST_KEY
            R.id.action_song_sort_order_album_artist  -> sortOrderDefault =
                MediaStore.Audio.Media.ALBUM_ARTIST
            R.id.action_song_sort_order_album   -> sortOrderDefault =
                AudioColumns.ALBUM_KEY
            R.id.action_song_sort_order_year    -> sortOrderDefault =
                MediaStore.Audio.Media.YEAR + " DESC"
            R.id.action_song_sort_order_date    -> sortOrderDefault =
                MediaStore.Audio.Media.DATE_ADDED + " DESC"
            R.id.action_song_sort_order_composer    -> sortOrderDefault =
                MediaStore.Audio.Media.COMPOSER
            R.id.action_song_sort_order_date_modified     -> sortOrderDefault =
                MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
        }
        // Picking the order that is already stored goes to super. For example, choosing A–Z
        // when TITLE is saved skips applySortOrder.
        if (sortOrderDefault != AppPreferences.downloadSortOrder()) {
            item.isChecked = true
            applySortOrder(sortOrderDefault)
            return true
        }
        return super.onMenuItemSelected(item)
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateMenu(menu, inflater)
        // The grid item is hidden, but its submenu is still marked so the stored size stays
        // checked.
        val gridItem = menu.findItem(R.id.action_grid_size)

        menu.findItem(R.id.action_settings).isVisible = false
        gridItem.isVisible = false
        // The !! throws if the menu resource gives action_grid_size no submenu.
        val subMenu = gridItem.subMenu!!
        val gridSize = getGridSize()
        // Only sizes 1 and 2 get a check; any other stored size leaves both items unchecked.
        when (gridSize) {
            1 -> subMenu.findItem(R.id.action_grid_size_1).isChecked =
                true
            2 -> subMenu.findItem(R.id.action_grid_size_2).isChecked =
                true
        }
        val sortOrderItem = menu.findItem(R.id.action_sort_order)
        val subSortSongSortOrder = sortOrderItem.subMenu!!
        val sortOrderDefault = getSortOrder()
        // Clearing first keeps repeated menu creation from piling up duplicate sort entries.
        subSortSongSortOrder.clear()
        // Every sort entry shares group 0; default and A–Z both use order 0, and the rest run 1
        // through 8.
        subSortSongSortOrder.add(
            0, R.id.action_song_default_sort_order, 0, R.string.sort_order_default
        ).isChecked = (sortOrderDefault == MediaStore.Audio.Media.DEFAULT_SORT_ORDER)

        subSortSongSortOrder.add(0, R.id.action_song_sort_order_asc, 0, R.string.sort_order_a_z)
            .setChecked(sortOrderDefault == MediaStore.Audio.Media.TITLE)
        subSortSongSortOrder.add(
            0, R.id.action_song_sort_order_desc, 1, R.string.sort_order_z_a
        ).isChecked = (sortOrderDefault == MediaStore.Audio.Media.TITLE + " DESC")

        subSortSongSortOrder.add(
            0, R.id.action_song_sort_order_artist, 2, R.string.sort_order_artist
        ).isChecked = (sortOrderDefault == MediaStore.Audio.Media.ARTIST_KEY)

        subSortSongSortOrder.add(0, R.id.action_song_sort_order_album, 3, R.string.sort_order_album)
            .setChecked(sortOrderDefault == AudioColumns.ALBUM_KEY)
        subSortSongSortOrder.add(0, R.id.action_song_sort_order_year, 4, R.string.sort_order_year)
            .setChecked(sortOrderDefault == MediaStore.Audio.Media.YEAR + " DESC")
        subSortSongSortOrder.add(0, R.id.action_song_sort_order_date, 5, R.string.sort_order_date)
            .setChecked(sortOrderDefault == MediaStore.Audio.Media.DATE_ADDED + " DESC")
        subSortSongSortOrder.add(
            0,
            R.id.action_song_sort_order_date_modified,
            6,
            R.string.sort_order_date_modified
        ).setChecked(sortOrderDefault == MediaStore.Audio.Media.DATE_MODIFIED + " DESC")
        subSortSongSortOrder.add(
            0,
            R.id.action_song_sort_order_composer,
            7,
            R.string.sort_order_composer
        ).setChecked(sortOrderDefault == MediaStore.Audio.Media.COMPOSER)

        subSortSongSortOrder.add(
            0,
            R.id.action_song_sort_order_album_artist,
            8,
            R.string.album_artist
        ).setChecked(sortOrderDefault == MediaStore.Audio.Media.ALBUM_ARTIST)

        // An exclusive checkable group, so checking one sort entry unchecks the others.
        subSortSongSortOrder.setGroupCheckable(0, true, true)
        sortOrderItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        AppUtils.setupCastButton(requireContext(), menu)
    }

    override fun getEmptyMessageRes(): Int {
        return R.string.no_songs
    }

    fun getLayoutRes(): Int {
        return getItemLayoutRes()
    }

    override fun getSortOrder(): String {
        return AppPreferences.downloadSortOrder()
    }

    override fun getTitleRes():Int{
        return R.string.download
    }

    override fun getItemLayoutRes(): Int {
        return R.layout.item_list_square
    }

    fun getMinGridSize(): Int {
        return 1
    }

    fun isGridEnabled(): Boolean {
        return true
    }

    override fun getGridSize(): Int {
        return AppPreferences.gridSize
    }

    override fun setGridSize(gridSize: Int) {
        AppPreferences.gridSize = gridSize
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    override fun setSortOrder(sortOrder: String) {
        val editor = AppPreferences.sharedPreferences.edit()
        editor.putString("downloaded_song_sort_order", sortOrder)
        editor.apply()
    }

    /**
     * The position is ignored; the whole data set is redrawn.
     */
    override fun notifyAdapterChanged(position: Int) {
        adapter?.notifyDataSetChanged()
    }

    override fun onSortOrderChanged(sortOrder: String) {
        // Reloads the full list through the view model instead of reordering the adapter's current
        // items.
        viewModel.reload(ReloadType.DownloadedSong)
    }

    public override fun createLayoutManager(): GridLayoutManager {
        // The span count is the stored grid size, so a change in AppPreferences.gridSize shows up
        // when a new layout manager is built.
        return GridLayoutManager(requireActivity(), getGridSize())
    }

    public override fun createAdapter(): SongDownloadAdapter {
        // When the adapter is rebuilt, for example after a grid change, the old data set is passed
        // on so the rows stay until the next load.
        val dataSet = if (adapter == null) ArrayList() else adapter!!.dataSet
        return SongDownloadAdapter(requireActivity(), dataSet, R.layout.item_list_square, object : SongActions {
            // A row's menu button: the song's sheet (play next, queue, playlist, details, share, delete, album, artist).
            override fun onSongSelected(song: Song) {
                // The sheet gets a SongMenuActions bound to this fragment and the chosen song,
                // which carry out its menu choices.
                MediaInfoBottomSheet(requireContext(), song, SongMenuActions(this@DownloadFragment, song), 0x1C).show()
            }

            // The header's buttons: search bar, play all, shuffle, sort.
            override fun playNow() {
                // The header's search-bar button opens the search destination.
                findNavController().navigate(R.id.action_search)
            }

            override fun addToQueue() {
                // Play all starts the queue at index 0 using only Song items, so the header item
                // is filtered out of the queue.
                PlaybackHelper.openQueue(0, adapter!!.dataSet.filterIsInstance<Song>(), true)
            }

            override fun playNext() {
                // Shuffle runs on the IO dispatcher, off the main thread.
                lifecycleScope.launch(Dispatchers.IO) { viewModel.shuffleDownloadSongs() }
            }

            override fun onStop() {
                // The header's sort button opens the toolbar's sort submenu as if that menu item
                // had been tapped.
                toolbar.menu.performIdentifierAction(R.id.action_sort_order, 0)
            }
        })
    }

    override fun updateNowPlaying() {
        // Refreshes the playing highlight from PlaybackHelper; unlike the observer, no -1 check is
        // made here.
        adapter?.updateCurrentPlaying(PlaybackHelper.currentSong.id, PlaybackHelper.isPlaying)
    }

    override fun onDestroy() {
        // Clears the adapter's playing marker before the fragment is torn down.
        adapter?.resetCurrentPlaying()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Ends any selection action mode so it does not stay open while the fragment is paused.
        adapter?.actionMode?.finish()
    }

    private val updateReceiver = object : BroadcastReceiver() {
        // The intent's contents are ignored; any matching broadcast triggers a full reload.
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModel.reload(ReloadType.DownloadedSong)
        }
    }

    /** Shows [songs] (the downloaded ones) below the header row; ListResultHandler hands them here. */
    suspend fun showDownloadResults(songs: List<*>) {
        val allItem = ArrayList<Any>()
        allItem.add(SongsHeaderItem())
        // filterNotNull drops null entries, so a list holding nulls still builds a valid item
        // list, and a list of only nulls leaves just the header.
        allItem.addAll(songs.filterNotNull())
        withContext(Dispatchers.Main) {
            // Sets the items only, without updating the playing highlight, and does nothing once
            // the fragment is detached.
            if (isAdded) adapter?.setDataSet(allItem)
        }
    }

    /**
     * Suspends while fetchPlaylists runs on the caller's dispatcher, then moves to the main thread
     * to show the chooser sheet.
     */
    suspend fun addSongToPlaylist(song: Song) {
        // Resolved from Koin by class, with no qualifier.
        val repository = org.koin.java.KoinJavaComponent.get<ArtistRepository>(ArtistRepository::class.java)
        // The result is the list of playlists offered in the chooser and passed into the callback
        // holder.
        val artists = repository.fetchPlaylists()
        withContext(Dispatchers.Main) {
            // If the fragment was detached while playlists loaded, no sheet is shown. This also
            // keeps requireContext from throwing.
            context?.let {
                PlaylistChooserSheet(
                    context = this@DownloadFragment.requireContext(),
                    playlistEntities = artists,
                    callback = TaggedHolder(this@DownloadFragment, artists, song, 6)
                ).show()

            }
        }
    }



}
