/*
 * Runs an online music search screen: the user types a query, the view model's suggestion and
 * result lists are observed, and results are shown as a list of songs that the user can play or
 * download. onViewCreated binds the views and attaches listeners and observers, and the binding it
 * stores is required by onResume and startSearch, so those run only after it. Result lists are
 * turned into Song objects on the IO dispatcher, and the adapter is then changed on the main
 * thread, with a native ad view placed at index 2 when enabled. A tap on a song or on download
 * checks the network on IO, uses the song's link when it has one, or resolves links first through
 * a callback. Each tap path receives the loading dialog it must dismiss. Song.data holds the link,
 * then "###", then a second part that is kept when the link is replaced.
 */
package com.elnotor.v4appprofree.fragments

import adapters.PlaylistChooserAdapter
import analytics.Analytics
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.f0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.DrawerHostBinding
import app.bridge.TableLogger
import code.com.music.app.fragments.base.AbsMainActivityFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import com.applogevent.logeventlib.EventUploader
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.adapter.OnlineSongAdapter
import com.elnotor.v4appprofree.utils.NetworkUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.transition.MaterialFadeThrough
import com.thinkup.nativead.api.TUNativeAdView
import config.ConfigEntity
import dialogs.RestrictedDownloadDialog
import files.FileNameUtils
import app.util4.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ExceptionLogger
import app.albums.ui.FunctionObserver
import online.SongItem
import org.json.JSONObject
import app.ui.listeners2.SearchOnlineScrollListener
import app.ui.listeners2.SearchOnlineClickListener
import searchui.SearchLazyFactory
import app.ui.listeners2.SearchOnlineCallback
import app.select.ToastHelper
import app.util.MultiTextWatcher
import app.util3.AppUtils.Companion.resolveYoutubeLinks

class SearchOnlineFragment : AbsMainActivityFragment(R.layout.fragment_search_online) {

    /**
     * Null until onViewCreated binds the views; every later access uses !!, so it must not be read
     * before then.
     */
    var binding: DrawerHostBinding? = null

    val adapter = lazy(SearchLazyFactory(this, 0))

    val suggestAdapter = PlaylistChooserAdapter(
        TableLogger(this)
    )

    /**
     * Built lazily by the factory; getAdapter casts the value to OnlineSongAdapter, and every list
     * change in this class goes through that cast.
     */
    private val songAdapter = lazy(SongAdapterFactory(this))

    var searchHelper: Job? = null

    /**
     * Set to true by startSearch.
     */
    var searchStarted: Boolean = false

    /**
     * Read in showSearchResults as a ConfigEntity to decide whether a native ad is inserted and
     * which ad view type is used.
     */
    private val adConfig by lazy(SearchLazyFactory(this, 1))

    val getAdapter
        get() = songAdapter.value as OnlineSongAdapter

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returns false so no menu item is ever consumed here.
        return false
    }

    override fun onPlayingChanged() {
        //playing now item
        if (PlaybackHelper.currentSong.songItem.source == "ccmixter") {
            val ccMixterSong = PlaybackHelper.currentSong.songItem.videoTile
            getAdapter.updateCcMixterPlaying(
                id = ccMixterSong,
                isPlaying = PlaybackHelper.isPlaying
            )
        } else {
            val youtubeSong = PlaybackHelper.currentSong.songItem.videoId
            youtubeSong?.let {
                getAdapter.updateCurrentPlaying(
                    id = it,
                    isPlaying = PlaybackHelper.isPlaying
                )

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Needs the binding from onViewCreated. Focus is requested before showSoftInput, so the
        // keyboard opens for the query field with SHOW_IMPLICIT.
        binding!!.titleView.requestFocus()
        // show keyboard
        val imm: InputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding!!.titleView, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareTransition(view)
        // bind the layout views; fails with the id of the first view that is missing
        var missingId = R.id.appBarLayout
        val viewBinding = run {
            AppUtils.findChildViewById(missingId, view) as AppBarLayout? ?: return@run null
            missingId = R.id.clearText
            val clearText = AppUtils.findChildViewById(missingId, view) as ImageView? ?: return@run null
            missingId = R.id.empty
            val empty = AppUtils.findChildViewById(missingId, view) as TextView? ?: return@run null
            missingId = R.id.img_up
            val imgUp = AppUtils.findChildViewById(missingId, view) as ImageView? ?: return@run null
            missingId = R.id.progress_load_more
            val progressLoadMore = AppUtils.findChildViewById(missingId, view) as ProgressBar? ?: return@run null
            missingId = R.id.progress_loading
            val progressLoading = AppUtils.findChildViewById(missingId, view) as ProgressBar? ?: return@run null
            missingId = R.id.recycler_view_result
            val recyclerViewResult = AppUtils.findChildViewById(missingId, view) as RecyclerView? ?: return@run null
            missingId = R.id.recycler_view_suggest
            val recyclerViewSuggest = AppUtils.findChildViewById(missingId, view) as RecyclerView? ?: return@run null
            missingId = R.id.searchView
            val searchView = AppUtils.findChildViewById(missingId, view) as TextInputEditText? ?: return@run null
            missingId = R.id.toolbar
            val toolbar = AppUtils.findChildViewById(missingId, view) as MaterialToolbar? ?: return@run null
            DrawerHostBinding(
                view as ConstraintLayout, recyclerViewSuggest, toolbar, progressLoading, recyclerViewResult, empty,
                imgUp, clearText, searchView, progressLoadMore, 4
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = viewBinding

        (viewBinding.mainContent as MaterialToolbar).setNavigationOnClickListener(SearchOnlineClickListener(this, 0))
        mainActivity().setSupportActionBar(viewBinding.mainContent as MaterialToolbar)

        (viewBinding.contentFrame as RecyclerView).adapter = suggestAdapter
        val layoutManagerForSuggestions = LinearLayoutManager(
            context
        )
        (viewBinding.bottomNavigation as RecyclerView).run {
            layoutManager = layoutManagerForSuggestions
            adapter = getAdapter
        }
        viewBinding.navigationHost.setOnClickListener(SearchOnlineClickListener(this, 1))

        val multiTextWatcher = MultiTextWatcher(this, 3)

        /*searchView callbacks*/
        (viewBinding.titleView as TextView).addTextChangedListener(multiTextWatcher)
        // The key listener is created with this fragment and the value 1.
        viewBinding.titleView.setOnKeyListener(f0_2(this, 1))
        /*Adapter callbacks*/
        (viewBinding.bottomNavigation as RecyclerView).addOnScrollListener(
            SearchOnlineScrollListener(
                layoutManagerForSuggestions,
                this
            )
        )
        viewBinding.headerView.setOnClickListener(SearchOnlineClickListener(this, 2))
        val vm = libraryViewModel()
        vm.suggestions.observe(viewLifecycleOwner, FunctionObserver(3, SearchOnlineCallback(this, 0)))
        // ListResultHandler builds the Song list on the IO dispatcher, and the adapter is then
        // changed on the main thread inside showSearchResults.
        vm.itemsData.observe(viewLifecycleOwner, FunctionObserver(3, ListResultHandler(this, 0)))
        // Appended pages are converted on IO; loadSearchResults then moves to the main thread to
        // insert them and clear the loading-more flags.
        vm.appendedItems.observe(viewLifecycleOwner, FunctionObserver(3) { songItems ->
            CoroutineScope(Dispatchers.IO).launch {
                loadSearchResults(songItems as List<SongItem>?)
            }
        })
        vm.loadingMore.observe(viewLifecycleOwner, FunctionObserver(3, SearchOnlineCallback(this, 1)))
    }

    fun onClickSongItem(song: Song) {
        // The dialog needs a Context, so nothing is shown when the fragment is not attached.
        if (!isAdded) return

        val loadingDialog = Dialog(requireContext())
        val rootView = layoutInflater.inflate(R.layout.loading, null, false)
            ?: throw NullPointerException("rootView")
        loadingDialog.setContentView(rootView as LinearLayout)
        loadingDialog.show()

        // This scope is not tied to the fragment's lifecycle, so the coroutine checks context
        // itself and stops when the fragment has been detached.
        CoroutineScope(Dispatchers.IO).launch {
            if (context == null) return@launch

            val clickedSongInfo = song.songItem
            val videoId = clickedSongInfo.videoId
            val source = clickedSongInfo.source

            val isInternetAvailable = NetworkUtils.hasInternet(context ?: return@launch)
            if (!isInternetAvailable) {
                withContext(Dispatchers.Main) { showNoInternet(loadingDialog) }
                return@launch
            }

            val hasLink = clickedSongInfo.link?.isNotBlank() == true
            // The song is played without a lookup when it already has a link, is not downloadable,
            // or carries a restriction reason; only a downloadable, unrestricted song with a blank
            // link is resolved first.
            if (hasLink || !clickedSongInfo.downloadable || clickedSongInfo.restrictReason.isNotBlank()) {
                EventUploader.sendStatusReport(videoId, source)

                // data keeps the link, then "###" and the part that followed it before
                val prevYT = song.data.let { info ->
                    var s = ""
                    if (info.contains("###")) {
                        try {
                            // Kotlin's split keeps trailing empty parts, so once "###" is present
                            // index 1 exists. For example "L1###E1" gives "E1", and "L1###" gives
                            // "".
                            s = info.split("###")[1]
                        } catch (e: Exception) {
                            ExceptionLogger.log(e)
                        }
                    }
                    s
                }

                // Only the link part is replaced. With data "L1###E1" and link "L2", data becomes
                // "L2###E1".
                song.data = clickedSongInfo.link + "###" + prevYT

                EventUploader.sendPageOpen(videoId, source)

                // Playback and dismissing the dialog touch the UI, so they are started on the main
                // thread.
                CoroutineScope(Dispatchers.Main).launch {
                    playNow(song, loadingDialog)
                }
                return@launch
            }

            // no usable link yet, resolve it first
            resolveYoutubeLinks(
                song.songItem,
                SearchDownloadCallback(source, videoId, this@SearchOnlineFragment, song, loadingDialog, 1)
            )
        }
    }

    fun playNow(song: Song, loadingDialog: Dialog) {
        // The queue is cleared and replaced by this one song, so index 0 is always the tapped
        // song.
        PlaybackHelper.reset()
        PlaybackHelper.openQueue(0, listOf(song), false)
        PlaybackHelper.playSongAt(0)
        if (isAdded) {
            val hostActivity = activity
            // The dialog is dismissed only while the fragment is added and its activity is not
            // finishing.
            if (hostActivity != null && !hostActivity.isFinishing) {
                loadingDialog.dismiss()
            }
        }
    }

    private fun showNoInternet(loadingDialog: Dialog) {
        // The toast needs a context, but the dialog is dismissed in both cases so it never stays
        // on screen.
        if (context != null)
            ToastHelper.showToast(this, R.string.no_internet_please_check_again)
        loadingDialog.dismiss()
    }

    fun onClickDownload(song: Song) {
        if (!isAdded) return
        val loadingDialog = Dialog(requireContext())
        val rootView = layoutInflater.inflate(R.layout.loading, null, false)
            ?: throw NullPointerException("rootView")
        loadingDialog.setContentView(rootView as LinearLayout)
        loadingDialog.show()

        CoroutineScope(Dispatchers.IO).launch {
            val clickedSongInfo = song.songItem
            val videoId = clickedSongInfo.videoId
            val source = clickedSongInfo.source

            val isInternetAvailable = NetworkUtils.hasInternet(context ?: return@launch)
            if (!isInternetAvailable) {
                if (context == null) return@launch
                withContext(Dispatchers.Main) { showNoInternet(loadingDialog) }
                return@launch
            }

            // This is the exact negation of the direct-play test in onClickSongItem: a lookup is
            // done only for a downloadable song with no restriction and a blank link.
            val needsLinkLookup = clickedSongInfo.link.isNullOrBlank() &&
                    clickedSongInfo.downloadable &&
                    clickedSongInfo.restrictReason.isBlank()

            if (needsLinkLookup) {
                resolveYoutubeLinks(
                    song.songItem,
                    SearchDownloadCallback(source, videoId, this@SearchOnlineFragment, song, loadingDialog, 0)
                )
                return@launch
            }

            EventUploader.sendStatusReport(videoId, source)

            val url = clickedSongInfo.link
            val downloadable = clickedSongInfo.downloadable
            val restrictReason = clickedSongInfo.restrictReason

            // This point is reached only with a link present or a restriction set. Downloadable
            // songs with a link are downloaded, and everything else is reported as restricted.
            if (downloadable && !url.isNullOrBlank()) {
                var prevYT = ""
                val info = song.data
                if (info.contains("###")) {
                    try {
                        prevYT = info.split("###")[1]
                    } catch (e: Exception) { ExceptionLogger.log(e) }
                }
                // The same "link###rest" rewrite as in onClickSongItem; the kept part is also
                // passed to the download task as prevYT.
                song.data = url + "###" + prevYT

                CoroutineScope(Dispatchers.Main).launch {
                    startSongDownload(loadingDialog, song, url, prevYT)
                }
                return@launch
            }

            // A report is sent and the analytics event is logged before the restricted dialog is
            // shown on the main thread.
            EventUploader.sendRestrictedReport(videoId, source, restrictReason)
            Analytics.getInstance().logEvent(context, "DOWNLOAD_MUSIC_RESTRICTED", Bundle())
            withContext(Dispatchers.Main) { showRestrictedDialog(loadingDialog) }
        }
    }

    fun startSongDownload(
        loadingDialog: Dialog,
        song: Song,
        downloadUrl: String?,
        prevYT: String
    ) {
        // The file name is derived from the song title; the video id and source are passed along
        // with the URL and the kept data part.
        val fileName = FileNameUtils.toFileName(song.title)
        val songInfo = song.songItem
        AppUtils.startDownloadTask(downloadUrl, fileName, songInfo.videoId, songInfo.source, prevYT)

        if (isAdded && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    fun showRestrictedDialog(loadingDialog: Dialog) {
        if (isAdded && loadingDialog.isShowing) loadingDialog.dismiss()
        if (context != null) {
            // Kind 0 is the dialog shown for restricted downloads; showErrorAndDismiss uses kind
            // 1.
            RestrictedDownloadDialog(requireContext(), 0).show()
        }
    }

    fun showErrorAndDismiss(loadingDialog: Dialog, song: Song, @StringRes errorResId: Int) {
        if (isAdded) {
            val hostActivity = activity
            if (hostActivity != null && !hostActivity.isFinishing) {
                if (loadingDialog.isShowing) loadingDialog.dismiss()

                // when a VPN or proxy is on, also show the restricted dialog
                val ctx = context
                // The extra dialog is shown only for "yt" songs and only when a VPN or proxy is
                // on. Other sources get just the toast.
                if (ctx != null && song.songItem.source == "yt" && NetworkUtils.isVpnOrProxyEnabled(ctx)) {
                    RestrictedDownloadDialog(ctx, 1).show()
                }
            }
        }
        val ctx = context
        if (ctx != null) {
            // The toast is shown whenever a context exists, even when the activity check above did
            // not pass.
            Toast.makeText(ctx, errorResId, Toast.LENGTH_SHORT).show()
        }
    }

    /** The source the shown results came from ("yt", "ccmixter", ...). */
    val sourceName: String
        get() = libraryViewModel().videoType

    /** Text results (suggestions) arriving through ListResultHandler kind 1. */
    suspend fun showLabelResults(labels: List<*>) {
        // Runs the same callback that the suggestions observer in onViewCreated is given, switched
        // to the main thread.
        withContext(Dispatchers.Main) { SearchOnlineCallback(this@SearchOnlineFragment, 0).invoke(labels) }
    }

    suspend fun showSearchResults(songToInsert: ArrayList<Any>) {
        val config = adConfig as ConfigEntity
        // More than two items are needed for an ad. For example, 5 songs become 6 items with the
        // ad at index 2, and the songs sit at 0, 1, 3, 4 and 5; 2 songs are shown unchanged. The
        // context check avoids requireContext throwing after detach.
        if (songToInsert.size > 2 && config.nativeAdEnabled && context != null) {
            //has items, insert ad
            val itemsWithAd = arrayListOf<Any>().apply {
                addAll(songToInsert)
                val adItemPosition = 2
                if (config.useThinkUpAd) {
                    add(adItemPosition, TUNativeAdView(requireContext()))
                } else {
                    add(adItemPosition, NativeAdView(requireContext()))
                }
            }
            withContext(Dispatchers.Main) { replaceItems(itemsWithAd) }
        } else {
            withContext(Dispatchers.Main) { replaceItems(songToInsert) }
        }
    }

    private fun replaceItems(items: ArrayList<Any>) {
        // The contents are replaced in place and the whole list is redrawn, so this must run on
        // the main thread, as both callers ensure.
        val songListAdapter = getAdapter
        songListAdapter.items.apply {
            clear()
            addAll(items)
        }
        songListAdapter.notifyDataSetChanged()
    }

    private suspend fun loadSearchResults(songItems: List<SongItem>?) {
        val songs: ArrayList<Song> = ArrayList()
        // A null list throws here. Each song's data starts as link + "###" + extraLink, which is
        // the format the tap handlers split.
        for (songItem in songItems!!) {
            songs.add(
                Song(
                    0L, songItem.videoTile, 0, 0, songItem.duration,
                    songItem.link + "###" + songItem.extraLink,
                    0L, 0L, songItem.videoTile, 0L, "<unknown>",
                    songItem.artist, songItem.artist, songItem.image_link,
                    songItem = songItem
                )
            )
        }
        withContext(Dispatchers.Main) {
            getAdapter.run {
                // The new songs are appended after the current ones. For example, 20 items plus a
                // page of 10 notifies an insert of 10 starting at position 20.
                val currentItemCount = items.size
                items.addAll(songs)
                notifyItemRangeInserted(currentItemCount, songs.size)
                val vm = libraryViewModel()
                // Both the plain flag and the LiveData are reset, and the loadingMore observer
                // registered in onViewCreated receives the false value.
                vm.isLoadingMore = false
                vm.loadingMore.value = false
            }
        }
    }

    companion object Prompt {

        @JvmStatic
        fun selectBestLink(fragment: SearchOnlineFragment, ad_settings: String?): String {
            // A null value gives an empty string. A value missing either object or any key makes
            // org.json throw, and nothing here catches it.
            if (ad_settings == null) {
                return ""
            }
            val jsonArray = JSONObject(ad_settings)
            val objectM4a = jsonArray.getJSONObject("best_m4a")
            var linkObject = objectM4a.getString("link")
            val cacheSize = objectM4a.getInt("bitrate")
            val objectWebm = jsonArray.getJSONObject("best_webm")
            val linkObjectWebm = objectWebm.getString("link")
            val bitRateWebm = objectWebm.getInt("bitrate")
            // Ties go to webm. For example, m4a at 128 and webm at 160 returns the webm link, 128
            // against 128 also returns webm, and m4a at 160 against webm at 128 returns the m4a
            // link.
            if (cacheSize <= bitRateWebm) {
                linkObject = linkObjectWebm
            }
            return linkObject
        }

        @JvmStatic
        fun startSearch(fragment: SearchOnlineFragment, arg: String?) {
            // Requires the binding, so this may only be called after onViewCreated has run.
            val viewBinding = fragment.binding!!
            viewBinding.navigationView.visibility = View.VISIBLE//show search
            // Hides the view the suggestion adapter was attached to, while the view made visible
            // above shows the search.
            viewBinding.contentFrame.visibility = View.GONE
            (viewBinding.titleView as TextView).setText(arg)
            // The search runs through the view model; its results come back through the observers
            // registered in onViewCreated.
            fragment.libraryViewModel().search(arg, fragment.mainActivity())
            fragment.searchStarted = true
        }
    }

    private fun prepareTransition(view: View) {
        // The same fade-through is used whether the screen is entered for the first time or
        // returned to, and only the root view is animated.
        enterTransition = MaterialFadeThrough().addTarget(view)
        reenterTransition = MaterialFadeThrough().addTarget(view)
    }
}
