/*
 * Builds what every now-playing screen shares: a toolbar with the player menu, a pager of the
 * queue's covers kept in step with PlaybackHelper, the current title, artist and favourite state,
 * and the controls fragment the subclass supplies. Service connection, song change and queue
 * change all go through updateSong. Once the pager settles, the visible cover page is asked for
 * its colours, which go to the sliding panel. The menu handling sits in the companion object and
 * takes any fragment as its host.
 */
package code.com.music.app.fragments.base

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.misc.AppPreferences
import app.ui.dialogs.PlaylistChooserSheet
import app.ui.dialogs.PlaylistEditSheet
import callbacks.ActionCallback
import callbacks.SleepTimerCancelListener
import code.com.music.app.activities.DriveModeActivity
import code.com.music.app.fragments.LibraryViewModel
import code.com.music.app.fragments.player.CoverLyricsFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.repository.RealRoomRepository
import com.google.common.reflect.b0_2
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.palette.ColorScheme
import code.com.music.app.activities.base.AbsSlidingMusicPanelActivity
import code.com.music.app.adapter.album.AlbumCoverFragment
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * A now-playing screen: toolbar with the player menu, cover, title and artist of the current
 * song, and the playback controls fragment the variant puts under them.
 */
abstract class AbsPlayerFragment(@LayoutRes layout: Int) : AbsMusicServiceFragment(layout),
    Toolbar.OnMenuItemClickListener {

    private val viewModel by activityViewModel<LibraryViewModel>()

    fun libraryViewModel(): LibraryViewModel = viewModel


    /** The controls shown under this player. */
    abstract fun createControlsFragment(): Fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.player_toolbar)?.let {
            it.inflateMenu(R.menu.menu_player)
            // The lyrics item starts checked from the saved preference.
            it.menu.findItem(R.id.action_toggle_lyrics)?.isChecked = AppPreferences.isLyricsShown()
            it.setOnMenuItemClickListener(this)
        }
        view.findViewById<ViewPager2>(R.id.player_album_cover_viewpager)?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // A swipe plays the new page's song. When updateSong itself moves the pager to
                    // the queue position, this check keeps it from restarting the song.
                    if (position != PlaybackHelper.queuePosition) PlaybackHelper.playSongAt(position)
                }
            })
        // Only when absent: after recreation the fragment manager has already restored the
        // controls, and another replace would rebuild them.
        if (childFragmentManager.findFragmentById(R.id.playback_controls_fragment) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.playback_controls_fragment, createControlsFragment()).commitNow()
        }
        updateSong()
    }

    override fun onServiceConnected() {
        updateSong()
    }

    override fun onPlayingMetaChanged() {
        updateSong()
    }

    /** Shows the current song's title, artist and cover. */
    open fun updateSong() {
        val view = view ?: return
        val song = PlaybackHelper.currentSong
        view.findViewById<TextView>(R.id.title)?.text = song.title
        view.findViewById<TextView>(R.id.text)?.text = song.artistName
        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { updateFavorite() }
        val pager = view.findViewById<ViewPager2>(R.id.player_album_cover_viewpager) ?: return
        // A copy, so later changes to the helper's queue neither alter the adapter's list nor
        // spoil the comparison below.
        val queue = ArrayList(PlaybackHelper.playingQueue)
        val adapter = pager.adapter as? CoverPagerAdapter
        // List equality compares element by element, so a new adapter and new cover pages are made
        // only when the queue's contents or order differ.
        if (adapter == null || adapter.songs != queue) {
            pager.adapter = CoverPagerAdapter(this, queue)
        }
        // A negative position leaves the pager as it is; false jumps there without animation.
        if (PlaybackHelper.queuePosition >= 0 && pager.currentItem != PlaybackHelper.queuePosition) {
            pager.setCurrentItem(PlaybackHelper.queuePosition, false)
        }
        // Posted to run after the pending layout, when the new current page can exist; if the page
        // is not found, the request is skipped.
        pager.post { requestCoverColor() }
    }

    override fun onQueueChanged() {
        updateSong()
    }

    override fun onFavoriteStateChanged() {
        // viewLifecycleOwner throws when there is no view, hence the check.
        if (view != null) viewLifecycleOwner.lifecycleScope.launch { updateFavorite() }
    }

    /** The toolbar's heart shows whether the current song is a favourite. */
    private suspend fun updateFavorite() {
        val song = PlaybackHelper.currentSong
        val context = requireContext()
        // A song with id -1 is never looked up and counts as not favourite; && skips the IO switch
        // for it.
        val favorite = song.id != -1L && withContext(Dispatchers.IO) { PlaybackHelper.isFavorite(context, song) }
        // Runs after the IO switch, when the view may be gone; the null-checked calls then skip
        // the update.
        view?.findViewById<Toolbar>(R.id.player_toolbar)?.menu?.findItem(R.id.action_toggle_favorite)
            ?.setIcon(if (favorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border)
    }

    /** Asks the current cover page for its colours; they go to the panel's palette colour. */
    private fun requestCoverColor() {
        val pager = view?.findViewById<ViewPager2>(R.id.player_album_cover_viewpager) ?: return
        // FragmentStateAdapter tags each page fragment with the letter f plus its item id, which
        // by default is the position, so this finds the visible cover.
        val page = childFragmentManager.findFragmentByTag("f" + pager.currentItem) as? AlbumCoverFragment ?: return
        // Only the colour scheme is used; the callback's second argument is ignored.
        page.receiveColor({ color, _ -> onColorChanged(color) }, pager.currentItem)
    }

    /** The current cover's colours are known. */
    open fun onColorChanged(color: ColorScheme) {
        (activity as? AbsSlidingMusicPanelActivity)?.let {
            // Stored before the activity is notified, so it has the new colour when told.
            it.paletteColor = color.backgroundColor
            it.onPaletteColorChanged()
        }
    }

    /** The covers of the queue; swiping to another page plays that song. */
    class CoverPagerAdapter(fragment: Fragment, val songs: List<Song>) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = songs.size

        override fun createFragment(position: Int): Fragment = AlbumCoverFragment.newInstance(songs[position])
    }

    override fun onMenuItemClick(item: MenuItem): Boolean = handlePlayerMenuItem(this, item)

    companion object {
        /** The player menu, shared by the players and the full controls' popup. */
        @JvmStatic
        fun handlePlayerMenuItem(fragment: Fragment, item: MenuItem): Boolean {
            val context = fragment.requireContext()
            when (item.itemId) {
                R.id.action_toggle_favorite -> {
                    val song = PlaybackHelper.currentSong
                    // A song with id -1 is skipped, but the item still counts as handled. The job
                    // runs in the host's lifecycle scope and is cancelled if the host is
                    // destroyed.
                    if (song.id != -1L) {
                        fragment.lifecycleScope.launch(Dispatchers.IO) { PlaybackHelper.toggleFavorite(context, song) }
                    }
                    return true
                }
                R.id.action_toggle_lyrics -> {
                    // Writes the flipped state before the item flips. It then tells the host's
                    // cover/lyrics child, if there is one, to redraw as if the song had changed.
                    AppPreferences.sharedPreferences.edit().putBoolean("show_lyrics", !item.isChecked).apply()
                    item.isChecked = !item.isChecked
                    (fragment.childFragmentManager.findFragmentById(R.id.cover_lyrics_fragment) as? CoverLyricsFragment)
                        ?.onPlayingMetaChanged()
                    return true
                }
                R.id.action_sleep_timer -> {
                    // Which sheet opens depends on sleep_timer_finish_song, read as false when
                    // unset.
                    if (AppPreferences.preferences.getBoolean("sleep_timer_finish_song", false)) {
                        PlaylistEditSheet(context, ActionCallback(fragment, 15)).show()
                    } else {
                        PlaylistChooserSheet(context, SleepTimerCancelListener(fragment, 16)).show()
                    }
                    return true
                }
                R.id.action_add_to_playlist -> {
                    val song = PlaybackHelper.currentSong
                    if (song.id != -1L) {
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            // Playlists come from the Koin-held repository off the main thread,
                            // keeping only their entities; the sheet is shown back on Main.
                            val playlists = GlobalContext.get().get<RealRoomRepository>().playlistsWithSongs().map { it.playlistEntity }
                            withContext(Dispatchers.Main) {
                                PlaylistChooserSheet(context, playlists, b0_2(fragment, playlists, song, 21)).show()
                            }
                        }
                    }
                    return true
                }
                R.id.action_drive_mode -> {
                    context.startActivity(Intent(context, DriveModeActivity::class.java))
                    return true
                }
                R.id.action_playing_queue -> {
                    // The nav controller is found through the activity's fragment_container, not
                    // through the host fragment.
                    Navigation.findNavController(fragment.requireActivity(), R.id.fragment_container)
                        .navigate(R.id.playing_queue_fragment)
                    return true
                }
            }
            // Items not listed here return false so the caller can handle them.
            return false
        }
    }
}
