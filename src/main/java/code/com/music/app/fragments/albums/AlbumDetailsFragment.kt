/*
 * Shows one album's detail screen. The view model supplies the album, which fills the header, the
 * cover and the song list. The menu acts on the listed songs: play next, enqueue, add to a
 * playlist, delete, open the tag editor, or re-sort. The field album is shared state: the observer
 * sets it, sorting replaces it with a reordered copy, and the play and menu actions read it, so
 * they only work once the first emission has arrived. Sorting saves its key in preferences, and
 * onCreateMenu reads that key back to tick the matching item.
 */
package code.com.music.app.fragments.albums

import app.adapter.queue.PlaylistSongsAdapter
import app.albums.ui.AlbumDetailsFragmentArgs
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.AlbumDetailsBinding
import code.com.music.app.activities.tageditor.AlbumTagEditorActivity
import code.com.music.app.dialogs.DeleteSongsDialog
import code.com.music.app.fragments.base.AbsMainActivityFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.repository.ArtistRepository
import com.elnotor.v4appprofree.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform
import app.music.model.Album
import app.dispatch2.getFragmentSurfaceColor
import interfaces.SongListListener
import app.albums.ui.AlbumCoverTarget
import app.albums.ui.AlbumDetailsScrollListener
import com.bumptech.glide.Glide
import glide.ImageKeySignature
import listeners.SongMenuListener
import com.google.common.reflect.b0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.misc.AppPreferences
import app.ui.dialogs.PlaylistChooserSheet
import java.text.Collator

class AlbumDetailsFragment : AbsMainActivityFragment(R.layout.fragment_album_details), SongListListener {

    /**
     * The Koin delegate is lazy, so navArgs is resolved on first access and the view model is
     * created with this album's id.
     */
    private val viewModel by viewModel<AlbumDetailsViewModel> { parametersOf(navArgs.extraAlbumId) }
    private val navArgs: AlbumDetailsFragmentArgs by navArgs()
    /**
     * Null until onViewCreated binds it; every binding!! below assumes the view exists.
     */
    var binding: AlbumDetailsBinding? = null
    private var adapter: PlaylistSongsAdapter? = null
    /**
     * The observer assigns this and setAndSaveSortOrder replaces it; reading it before the first
     * emission throws UninitializedPropertyAccessException.
     */
    lateinit var album: Album

    /** The labels of the album's song orders, as the sort sheet lists them. */
    val currentPlayingLazy = lazy {
        arrayListOf(getString(R.string.sort_order_a_z), getString(R.string.sort_order_z_a), getString(R.string.sort_order_track_list), getString(R.string.song_duration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition morphs the shared cover inside fragment_container along an arc,
        // with a transparent scrim and the surface colour behind it.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.fragment_container
            scrimColor = Color.TRANSPARENT
            setAllContainerColors(getFragmentSurfaceColor(this@AlbumDetailsFragment))
            setPathMotion(MaterialArcMotion())
        }
    }

    override fun onDestroy() {
        // Undoes the listener registration made in onViewCreated, then frees the adapter.
        serviceActivity?.musicServiceEventListeners?.remove(viewModel)
        adapter?.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AlbumDetailsBinding.bind(view)

        serviceActivity?.addMusicServiceEventListener(viewModel)
        // Set before postponing so the shared element can match the string form of the album id.
        binding!!.image.transitionName = navArgs.extraAlbumId.toString()
        // The enter transition waits for album data and is resumed in the observer below.
        postponeEnterTransition()

        viewModel.currentPlaying.observe(viewLifecycleOwner) {
            album = it
            adapter!!.swapDataSet(album.songs)
            binding!!.image.transitionName = album.id.toString()
            (view.parent as? ViewGroup)?.doOnPreDraw {
                startPostponedEnterTransition()
            }
            binding!!.albumTitle.text = album.title
            // An artist "A" with year 2001 shows "A • 2001".
            binding!!.albumText.text = album.artistName + " • " + album.year
            // The cover comes from the album's first song, loaded as a bitmap into
            // AlbumCoverTarget.
            Glide.with(this).asBitmap().load(ImageKeySignature.songModel(album.firstSong))
                .into(AlbumCoverTarget(this, binding!!.image, 0))

            initCurrentPlaying()
        }

        // The adapter starts empty and the observer fills it. A song's menu request goes to
        // addSongToPlaylist, and setSortOrder calls are ignored.
        adapter = PlaylistSongsAdapter(
            requireActivity() as AppCompatActivity,
            ArrayList(),
            R.layout.item_song,
            object : SongMenuListener {
                override fun showSongDialog(song: Song) = addSongToPlaylist(song)
                override fun setSortOrder(sortOrder: Int) {}
            }, 4
        )
        requireContext().let {
            binding!!.recyclerView.layoutManager = LinearLayoutManager(it)
        }
        binding!!.recyclerView.itemAnimator = DefaultItemAnimator()
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.addOnScrollListener(AlbumDetailsScrollListener(this))

        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(-1) is false only at the top of the list, so the cover shows
                // there. This is checked only when the scroll state changes.
                binding!!.imgCover.isVisible = !recyclerView.canScrollVertically(-1)
            }
        })

        // This button and imgMenu build the same popup from onCreateMenu and route its clicks
        // through onMenuItemSelected.
        binding!!.songSortOrder.setOnClickListener {
            val popupMenu = PopupMenu(requireContext(), it)
            onCreateMenu(popupMenu.menu, popupMenu.menuInflater)
            popupMenu.setOnMenuItemClickListener { item -> onMenuItemSelected(item) }
            popupMenu.show()
        }
        binding!!.imgBack.setOnClickListener { findNavController().navigateUp() }
        // Plays from index 0 in the album's current order, which is the sorted order once a sort
        // has been applied.
        binding!!.imgPlayAll.setOnClickListener { PlaybackHelper.openQueue(0, album.songs, true) }
        binding!!.imgShuffle.setOnClickListener { PlaybackHelper.openAndShuffleQueue(album.songs) }
        binding!!.imgUp.setOnClickListener { binding!!.recyclerView.scrollToPosition(0) }
        binding!!.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(requireContext()))

        binding!!.imgMenu.setOnClickListener {
            val popupMenu = PopupMenu(requireContext(), it)
            onCreateMenu(popupMenu.menu, popupMenu.menuInflater)
            popupMenu.setOnMenuItemClickListener { item -> onMenuItemSelected(item) }
            popupMenu.show()
        }
    }

    /**
     * First clears isCurrent on every album song, then, unless the current song id is -1, asks the
     * adapter to mark that song with the current playing state.
     */
    private fun initCurrentPlaying() {
        lifecycleScope.launch(Dispatchers.Main) {
            // clear the previous highlight before marking the current song
            album.songs.forEach { it.isCurrent = false }
            val song = PlaybackHelper.currentSong
            if (song.id != -1L) {
                withContext(Dispatchers.Main) {
                    adapter?.updatePlayingState(song.id, PlaybackHelper.isPlaying)
                }
            }
        }
    }

    private fun handleSortOrderMenuItem(item: MenuItem) {
        // The tag-editor and sort actions read album, so nothing but home runs before it loads.
        if (item.itemId != android.R.id.home && !::album.isInitialized) return
        // Works on the songs as the adapter lists them, or on an empty list if there is no
        // adapter.
        val songs = adapter?.songs ?: ArrayList()
        val itemId = item.itemId
        var sortOrder: String? = null

        if (itemId == android.R.id.home) {
            findNavController().navigateUp()
        } else if (itemId == R.id.action_play_next) {
            PlaybackHelper.playNext(songs)
        } else if (itemId == R.id.action_add_to_current_playing) {
            PlaybackHelper.enqueue(songs)
        } else if (itemId == R.id.action_add_to_playlist) {
            // Playlists load on the IO dispatcher and the sheet opens on Main. The context check
            // skips the sheet if the fragment was detached in between.
            lifecycleScope.launch(Dispatchers.IO) {
                val result = get<ArtistRepository>().fetchPlaylists()
                withContext(Dispatchers.Main) {
                    if (context == null) return@withContext
                    PlaylistChooserSheet(
                        requireContext(),
                        result,
                        b0_2(this@AlbumDetailsFragment, result, songs, 7)
                    ).show()
                }
            }
        } else if (itemId == R.id.action_delete_from_device) {
            val deleteSongsDialog = DeleteSongsDialog()
            // The dialog gets its own copy of the songs under "extra_songs".
            deleteSongsDialog.arguments = bundleOf("extra_songs" to ArrayList(songs))
            deleteSongsDialog.show(childFragmentManager, "DELETE_SONGS")
        } else if (itemId == R.id.action_tag_editor) {
            val intent = Intent(requireContext(), AlbumTagEditorActivity::class.java)
            intent.putExtra("extra_id", album.id)
            // The tag editor receives the album id, and the cover is shared under
            // transition_album_art plus "_" plus the id, for example id 42 gives the label
            // followed by "_42".
            startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(
                    requireActivity(),
                    binding!!.image,
                    getString(R.string.transition_album_art) + "_" + album.id
                )
                    .toBundle()
            )
        } else if (itemId == R.id.action_sort_order_title) {
            // The sort keys are plain strings; setAndSaveSortOrder accepts only these four and
            // throws IllegalArgumentException for any other.
            sortOrder = "title_key"
        } else if (itemId == R.id.action_sort_order_title_desc) {
            sortOrder = "title_key DESC"
        } else if (itemId == R.id.action_sort_order_track_list) {
            sortOrder = "track, title_key"
        } else if (itemId == R.id.action_sort_order_artist_song_duration) {
            sortOrder = "duration DESC"
        }

        // Only the four sort items set sortOrder, so every other action skips checking the item
        // and saving.
        if (sortOrder != null) {
            item.isChecked = true
            setAndSaveSortOrder(sortOrder)
        }
    }

    /** The song order picked in the sort sheet (MultiAdapter kind 9). */
    fun applySortOrder(sortOrder: String) = setAndSaveSortOrder(sortOrder)

    /**
     * Saves the key first, then sorts from album.songs and stores the result, so later sorts and
     * the play buttons use the new order.
     */
    private fun setAndSaveSortOrder(sortOrder: String) {
        AppPreferences.sharedPreferences.edit {
            putString("album_detail_song_sort_order", sortOrder)
        }
        val songs = when (sortOrder) {
            "title_key" -> {
                // Collator compares titles by the default locale rather than by raw char codes, so
                // accented titles are not pushed after "z".
                val collator = Collator.getInstance()
                album.songs.sortedWith(kotlin.Comparator { left, right ->
                    collator.compare(left.title, right.title)
                })
            }
            "title_key DESC" -> {
                val collator = Collator.getInstance()
                // Swapping the arguments gives Z to A.
                album.songs.sortedWith(kotlin.Comparator { left, right ->
                    collator.compare(right.title, left.title)
                })
            }
            "track, title_key" -> album.songs.sortedWith(kotlin.Comparator { left, right ->
                if (left.trackNumber != right.trackNumber) {
                    // Lower track numbers come first. Equal tracks fall back to String.compareTo,
                    // which is case-sensitive, so "A" comes before "b".
                    return@Comparator left.trackNumber - right.trackNumber
                }
                left.title.compareTo(right.title)
            })
            "duration DESC" -> album.songs.sortedWith(kotlin.Comparator { left, right ->
                right.duration.compareTo(left.duration)
            })
            else -> throw IllegalArgumentException("invalid $sortOrder")
        }
        // sortedWith returns a new list, and copy wraps it in a new album while the previous songs
        // list stays in its old order.
        album = album.copy(songs = songs)
        adapter?.swapDataSet(album.songs)
    }

    /**
     * Follows the same fetch-then-show flow as the menu's add-to-playlist action, but for a single
     * song.
     */
    private fun addSongToPlaylist(song: Song) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = get<ArtistRepository>().fetchPlaylists()
            withContext(Dispatchers.Main) {
                if (context == null) return@withContext
                PlaylistChooserSheet(
                    requireContext(),
                    result,
                    b0_2(this@AlbumDetailsFragment, result, song, 8)
                ).show()
            }
        }
    }

    /**
     * Always reports the item as handled, whether or not any branch matched.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        handleSortOrderMenuItem(item)
        return true
    }

    /**
     * Opens another instance of this screen for the clicked album id, with transition extras built
     * from the clicked view.
     */
    override fun onAlbumClick(albumId: Long, view: View) {
        findNavController().navigate(
            R.id.albumDetailsFragment, bundleOf("extra_album_id" to albumId), null,
            code.com.music.app.util.ShareUtils.transitionExtras(view, albumId.toString())
        )
    }

    override fun refreshSongAdapter() {
        // Re-marks the playing song from PlaybackHelper's current song and playing state.
        adapter?.updatePlayingState(PlaybackHelper.currentSong.id, PlaybackHelper.isPlaying)
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_album_detail, menu)
        // setup sort submenu
        val sortSubMenu = menu.findItem(R.id.action_sort_order).subMenu!!
        // Ticks the item for the saved key; any other saved value leaves no sort item checked.
        when (AppPreferences.getAlbumDetailSongSortOrder()) {
            "title_key" -> {
                sortSubMenu.findItem(R.id.action_sort_order_title).isChecked = true
            }
            "track, title_key" -> {
                sortSubMenu.findItem(R.id.action_sort_order_track_list).isChecked = true
            }
            "title_key DESC" -> {
                sortSubMenu.findItem(R.id.action_sort_order_title_desc).isChecked = true
            }
            "duration DESC" -> {
                sortSubMenu.findItem(R.id.action_sort_order_artist_song_duration)
                    .isChecked = true
            }
        }
    }
}
