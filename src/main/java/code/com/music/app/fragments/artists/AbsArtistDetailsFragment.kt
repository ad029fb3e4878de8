/*
 * Drives an artist detail screen: a header, a horizontal album strip and a song list, with the
 * view model and artist id or name supplied by subclasses. onViewCreated binds the layout,
 * registers the view model for music service events, postpones the enter transition and hands
 * artistData updates to ArtistInfoBinder. Menu items and header buttons lead to PlaybackHelper
 * calls, playlist chooser sheets, or an image picker whose result goes to
 * ArtistImageResultCallback. binding is valid between onViewCreated and onDestroyView. The
 * lateinit artist is only read here, so every path that reads it needs the artist data to have
 * arrived first.
 */
package code.com.music.app.fragments.artists

import app.adapter.queue.PlaylistSongsAdapter
import albums.AlbumAdapter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.get
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.FragmentArtistDetailsBinding
import app.bridge.MultiAdapter
import code.com.music.app.fragments.base.AbsMainActivityFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import code.com.music.app.repository.ArtistRepository
import code.com.music.app.util.ArtistImageUtil
import com.bumptech.glide.c_2
import com.elnotor.v4appprofree.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialContainerTransform
import com.google.common.reflect.b0_2
import app.ui.dialogs.PlaylistChooserSheet
import app.common.AppHelpers
import interfaces.SongListListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ArtistHeaderClickListener
import listeners.SongListScrollListener
import app.music.model.Artist
import app.albums.ui.ObserverFunctionAdapter
import app.room.wrappers.SwitchSupplier
import app.dispatch2.getFragmentSurfaceColor
import app.util4.AppUtils as ViewLookup

abstract class AbsArtistDetailsFragment : AbsMainActivityFragment(R.layout.fragment_artist_details),
    SongListListener {

    /**
     * Nullable so that it can be dropped in onDestroyView; the !! uses in onViewCreated rely on
     * the assignment made at the start of that method.
     */
    var binding: FragmentArtistDetailsBinding? = null
    /**
     * Reading it before it is set throws UninitializedPropertyAccessException; handleMenuItem
     * checks isInitialized, while initCurrentPlaying and saveArtistImage read it directly.
     */
    lateinit var artist: Artist
    /**
     * Nullable so that refreshSongAdapter, initCurrentPlaying and onDestroy do nothing if the view
     * was never created.
     */
    var songAdapter: PlaylistSongsAdapter? = null
    lateinit var albumAdapter: AlbumAdapter

    abstract fun getViewModel(): ArtistDetailsViewModel
    abstract fun getArtistId(): Long?
    abstract fun getArtistName(): String?

    val viewModelLazy = lazy(SwitchSupplier(this, 10))

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private val selectImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ArtistImageResultCallback(this)
    )

    /**
     * Returns true for every item, including ids handleMenuItem ignores, so the menu host treats
     * each selection as consumed.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        handleMenuItem(item)
        return true
    }

    fun handleMenuItem(item: MenuItem) {
        // Home navigates up without the artist; the other actions wait until the artist data has
        // loaded.
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            return
        }
        if (!::artist.isInitialized) return
        val songs = artist.allSongs
        when (item.itemId) {
            R.id.action_play_next -> PlaybackHelper.playNext(songs)
            R.id.action_add_to_current_playing -> PlaybackHelper.enqueue(songs)
            R.id.action_add_to_playlist -> {
                // Playlist loading runs on the IO dispatcher, and addSongsToPlaylist switches back
                // to Main to show the sheet.
                lifecycleScope.launch(Dispatchers.IO) { addSongsToPlaylist(songs) }
            }
            R.id.action_set_artist_image -> selectImageLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
        }
    }

    /**
     * Passes the album id in the bundle under "extra_album_id", plus shared element extras built
     * from the clicked view and the id as text.
     */
    override fun onAlbumClick(id: Long, view: View) {
        findNavController().navigate(
            R.id.albumDetailsFragment,
            c_2.K("extra_album_id" to id),
            null,
            code.com.music.app.util.ShareUtils.transitionExtras(view, id.toString())
        )
    }

    override fun refreshSongAdapter() {
        // The adapter gets the current song's id and the play state, so it can mark the matching
        // row.
        songAdapter?.updatePlayingState(PlaybackHelper.currentSong.id, PlaybackHelper.isPlaying)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container transform draws inside fragment_container with no scrim, and every
        // container colour is the fragment surface colour, so the morph shows no other colour.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.fragment_container
            scrimColor = Color.TRANSPARENT
            setAllContainerColors(getFragmentSurfaceColor(this@AbsArtistDetailsFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view can be destroyed while the fragment lives on, so dropping the binding stops it
        // holding dead views.
        binding = null
    }

    override fun onDestroy() {
        songAdapter?.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up every view of the layout; the first missing one fails with its resource name
        var missingId = R.id.albumRecyclerView
        // missingId is set before each lookup, so when a lookup returns null it still names that
        // view. For example, a missing img_back ends the run with missingId = R.id.img_back, and
        // the thrown message carries that resource name. Views that are checked but not kept, such
        // as collapsing_toolbar and ll_cover, must still exist.
        binding = run lookup@{
            val albumRecyclerView = ViewLookup.findChildViewById(missingId, view) as RecyclerView? ?: return@lookup null
            missingId = R.id.albumTitle
            val albumTitle = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@lookup null
            missingId = R.id.appBarLayout
            val appBarLayout = ViewLookup.findChildViewById(missingId, view) as AppBarLayout? ?: return@lookup null
            missingId = R.id.artistTitle
            val artistTitle = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@lookup null
            missingId = R.id.collapsing_toolbar
            ViewLookup.findChildViewById(missingId, view) as CollapsingToolbarLayout? ?: return@lookup null
            // A layout root that is not a CoordinatorLayout fails here with a ClassCastException
            // rather than the missing-view message.
            val root = view as CoordinatorLayout
            missingId = R.id.image
            val image = ViewLookup.findChildViewById(missingId, view) as ShapeableImageView? ?: return@lookup null
            missingId = R.id.img_alpha
            val imgAlpha = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
            missingId = R.id.img_back
            val imgBack = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
            missingId = R.id.img_cover
            val imgCover = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
            missingId = R.id.img_menu
            val imgMenu = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
            missingId = R.id.img_play_all
            val imgPlayAll = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
            missingId = R.id.img_shuffle
            val imgShuffle = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
            missingId = R.id.img_up
            val imgUp = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
            missingId = R.id.ll_action_bar
            ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@lookup null
            missingId = R.id.ll_cover
            ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@lookup null
            missingId = R.id.recyclerView
            val recyclerView = ViewLookup.findChildViewById(missingId, view) as RecyclerView? ?: return@lookup null
            missingId = R.id.song_sort_order
            val songSortOrder = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
            missingId = R.id.text
            ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@lookup null
            missingId = R.id.toolbar_container
            ViewLookup.findChildViewById(missingId, view) as ConstraintLayout? ?: return@lookup null
            FragmentArtistDetailsBinding(
                root, albumRecyclerView, albumTitle, appBarLayout, artistTitle, image, imgAlpha, imgBack,
                imgCover, imgMenu, imgPlayAll, imgShuffle, imgUp, recyclerView, songSortOrder
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        // Throws if serviceActivity is null; the listener is added to the activity's
        // musicServiceEventListeners.
        val mainActivity = serviceActivity!!
        getViewModel()?.let { mainActivity.musicServiceEventListeners.add(it) }

        // Shared elements are matched by transition name. The artist id as text is used, or the
        // name when the id is null; if both are null the name becomes "null".
        binding!!.image.transitionName = (getArtistId() ?: getArtistName()).toString()
        // The enter transition stays held until startPostponedEnterTransition is called, and this
        // class does not call it here.
        postponeEnterTransition()

        // Observing with viewLifecycleOwner ends delivery at onDestroyView, so the binder never
        // receives data for a destroyed view.
        getViewModel().artistData.observe(viewLifecycleOwner, ObserverFunctionAdapter(1, ArtistInfoBinder(view, this)))

        albumAdapter = initAlbumAdapter()
        binding!!.albumRecyclerView.run {
            itemAnimator = DefaultItemAnimator()
            // A span count of 1 with horizontal orientation gives a single row that scrolls
            // sideways.
            layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
            adapter = albumAdapter
        }
        // Both adapters start with empty lists; onViewCreated itself puts no rows into them.
        songAdapter = initSongAdapter()

        binding!!.recyclerView.run {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(context)
            adapter = songAdapter
            addOnScrollListener(SongListScrollListener(this@AbsArtistDetailsFragment))
        }

        // Every header button gets an ArtistHeaderClickListener holding this fragment, each with a
        // different integer argument.
        binding!!.imgUp.setOnClickListener(ArtistHeaderClickListener(this, 5))
        binding!!.imgBack.setOnClickListener(ArtistHeaderClickListener(this, 0))
        binding!!.imgMenu.setOnClickListener(ArtistHeaderClickListener(this, 1))
        binding!!.imgPlayAll.setOnClickListener(ArtistHeaderClickListener(this, 2))
        binding!!.imgShuffle.setOnClickListener(ArtistHeaderClickListener(this, 3))
        binding!!.songSortOrder.setOnClickListener(ArtistHeaderClickListener(this, 4))

        // The elevation-overlay drawable tints the status bar area to match the app bar's
        // elevation colour.
        binding!!.appBarLayout.statusBarForeground =
            MaterialShapeDrawable.createWithElevationOverlay(requireContext())
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_artist_detail, menu)
    }

    /**
     * This fragment is the album click listener, so card taps arrive in onAlbumClick.
     */
    private fun initAlbumAdapter(): AlbumAdapter {
        return AlbumAdapter(
            requireActivity(),
            ArrayList(),
            R.layout.item_album_card,
            this,
            null
        )
    }

    private fun initSongAdapter(): PlaylistSongsAdapter {
        return PlaylistSongsAdapter(
            requireActivity(),
            ArrayList(),
            R.layout.item_song,
            MultiAdapter(
                this,
                13,
            ),
            8,
        )
    }

    // Clears the playing mark of the artist's songs and marks the current song on the main thread
    suspend fun initCurrentPlaying() {
        // Throws if artist has not been set yet.
        val songs = artist.allSongs
        // Clears stale playing flags on the song models before the current song is marked again.
        songs.forEach { it.isPlaying = false }

        val playingQueue = PlaybackHelper.currentSong

        // An id of -1 means no current song, so the adapter is not updated.
        if (playingQueue.id != -1L) {
            withContext(Dispatchers.Main) {
                songAdapter?.updatePlayingState(
                    playingQueue.id,
                    PlaybackHelper.isPlaying
                )
            }
        }
    }

    /**
     * requireContext throws if the fragment is detached.
     */
    suspend fun saveArtistImage(uri: Uri) {
        val appContext = requireContext()
        // The shared instance is created lazily with the application context, so it does not keep
        // the activity alive.
        if (ArtistImageUtil.instance == null) {
            ArtistImageUtil.instance =
                ArtistImageUtil(appContext.applicationContext)
        }
        ArtistImageUtil.instance.let { it!!.setArtistImage(artist, uri) }
    }

    private suspend fun addSongsToPlaylist(songs: ArrayList<Song>) {
        // Resolves ArtistRepository from Koin; this method is reached on the IO dispatcher from
        // handleMenuItem.
        val repository: ArtistRepository = get()
        val playlists = repository.fetchPlaylists()
        withContext(Dispatchers.Main) {
            // If the fragment detached while playlists were loading, context is null and no sheet
            // is shown, so the requireContext call below cannot throw.
            context ?: return@withContext
            PlaylistChooserSheet(
                requireContext(),
                playlists,
                b0_2(this@AbsArtistDetailsFragment, playlists, songs, 12),
            ).show()
        }
    }

    // Loads the playlists, then offers them for a single song on the main thread
    suspend fun addSongToPlaylist(song: Song) {
        // Resolves the repository from Koin in the same way as addSongsToPlaylist, and needs an
        // off-main caller for the same reason.
        val repository: ArtistRepository = get()
        val playlists = repository.fetchPlaylists()
        withContext(Dispatchers.Main) {
            // Skips the sheet when the fragment has detached during the fetch.
            context ?: return@withContext
            PlaylistChooserSheet(
                requireContext(),
                playlists,
                b0_2(this@AbsArtistDetailsFragment, playlists, song, 13),
            ).show()
        }
    }
}
