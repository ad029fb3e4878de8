/*
 * Binds a mixed list of songs, a songs header and native ad views into a RecyclerView, with
 * multi-selection coming from MultiSelectAdapter. getItemViewType maps each dataSet entry to a
 * numeric view type by its class, and onCreateViewHolder builds the holder for that type.
 * onBindViewHolder then branches on the holder class: ad holders start a new ad request, song rows
 * show text, artwork and playing state, and the header shows a song count and wires its buttons.
 * updateCurrentPlaying and resetCurrentPlaying change the isCurrent and isPlaying flags on the
 * Song objects in place, on the main thread, and refresh the affected rows so the next bind reads
 * the new flags.
 */
package com.elnotor.v4appprofree.adapter

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.b0_2
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import binding.CardBinding
import adcallbacks.NativeAdLoadedCallback
import adlisteners.AdLoadListener
import analytics.Analytics
import binding.FrameBinding
import display.DisplayUtils
import fastscroll.ItemTextProvider
import glide.ImageKeySignature
import headers.SongsHeaderItem
import com.bumptech.glide.Glide
import imagetargets.AdapterImageTarget
import logging.ExceptionLogger
import app.adapter2.MultiSelectAdapter
import app.misc.AppPreferences
import app.recycler.ActionClickListener
import app.recycler.AdapterCardHolder
import app.recycler.CardRowHolder
import app.recycler.LinearHolder
import app.recycler.SongActions
import app.recycler.SongItemViewHolder
import app.topics.resolveThemeInt
import app.util4.AppUtils as ViewFinder
import code.com.music.app.helper.menu.MultiSongMenu
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.elnotor.v4appprofree.R
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.thinkup.nativead.api.TUNative
import com.thinkup.nativead.api.TUNativeAdView

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

import java.util.ArrayList
import java.util.HashMap

/**
 * dataSet may hold Song, NativeAdView, TUNativeAdView and SongsHeaderItem entries; getItemAt
 * returns null and getItemText returns an empty string for anything that is not a Song.
 */
class SongDownloadAdapter(
    @JvmField val activity: FragmentActivity,
    @JvmField var dataSet: List<Any>,
    val itemLayoutId: Int,
    val listener: SongActions,
) : MultiSelectAdapter(activity, R.menu.menu_media_selection), ItemTextProvider {

    /**
     * Holds the id last passed to updateCurrentPlaying; resetCurrentPlaying sets it back to -1.
     */
    var currentPlayingId: Long = -1


    init {
        // RecyclerView then tracks rows by getItemId rather than by position, so every row must
        // report an id that differs from the others.
        setHasStableIds(true)
    }

    /**
     * Builds the fast-scroll section label from the field that matches the current song sort
     * order. The boolean passed to getSectionName is true only for title_key. Unknown sort orders
     * give an empty label, and so do non-song rows.
     */
    override fun getItemText(position: Int, view: View): String {
        return if (dataSet[position] is Song) {
            val song = (dataSet[position] as Song)
            when (AppPreferences.songSortOrder()) {
                "title_key" ->
                    ShareUtils.getSectionName(song.title, true)

                "album_artist" ->
                    ShareUtils.getSectionName(song.albumArtist, false)

                "title DESC" ->
                    ShareUtils.getSectionName(song.title, false)

                "composer" ->
                    ShareUtils.getSectionName(song.composer, false)

                "year DESC" -> {
                    val year = song.year
                    // A year of 0 or less shows as "-", while a year of 1999 shows as "1999".
                    if (year > 0) {
                        year.toString()
                    } else {
                        "-"
                    }
                }
                "title" ->
                    ShareUtils.getSectionName(song.title, false)

                "album_key" ->
                    ShareUtils.getSectionName(song.albumName, false)

                "artist_key" ->
                    ShareUtils.getSectionName(song.artistName, false)

                else -> {
                    ""
                }
            }
        } else {
            ""
        }
    }

    override fun getActivity(): FragmentActivity {
        return activity
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Stable ids are on, so songs report their own id, while ads and the header report a
     * distinct negative id based on their position.
     */
    override fun getItemId(position: Int): Long = when (val item = dataSet[position]) {
        is Song -> item.id
        else -> -(position + 2L)
    }

    /**
     * onCreateViewHolder switches on these same numbers, so the two must change together. Any
     * unlisted class falls to type 1 and is cast to Song when bound.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataSet[position]) {
            // native AdMob ad
            is NativeAdView -> {
                2
            }
            // native TopOn ad
            is TUNativeAdView -> {
                3
            }
            // songs header
            is SongsHeaderItem -> {
                4
            }

            else -> {
                1
            }
        }
    }

    /**
     * The holder class, not the view type, picks the branch. dataSet is read only for song rows
     * and for the header count.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        // The loader and request are built again on every bind, so a rebound ad row asks for a new
        // ad. The loaded ad is handed to NativeAdLoadedCallback together with this holder.
        if (holder is CardRowHolder) {
            val adContext = (holder.binding.root as CardView).context
            val adLoader = AdLoader.Builder(adContext, "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
                .forNativeAd(NativeAdLoadedCallback(18, holder, adContext))
                .withAdListener(AdLoadListener(holder.adapter, 1))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
            return
        } else if (holder is AdapterCardHolder) {
            val adContext = holder.binding.root.context
            // The Ref wrappers let b0_2 share these mutable values with this method. nativeAd is
            // filled only after the listener exists, because the TUNative constructor needs the
            // listener.
            val adWidth = Ref.IntRef()
            val margin = Ref.IntRef()
            // The ad is the screen width minus a 10dp margin on each side, and 340dp tall minus
            // the same two margins. If dpToPx gives 30px for 10dp and 1020px for 340dp, a
            // 1080px-wide screen yields a width of 1020 and a height of 960.
            margin.element = DisplayUtils.dpToPx(adContext, 10.0f)
            adWidth.element = adContext.resources.displayMetrics.widthPixels - margin.element * 2
            val adHeight = DisplayUtils.dpToPx(adContext, 340.0f) - margin.element * 2
            val localExtra = HashMap<String, Any>()
            localExtra["key_width"] = adWidth.element
            localExtra["key_height"] = adHeight
            val nativeAd = Ref.ObjectRef<TUNative>()
            val networkListener = b0_2(margin, adContext, adWidth, nativeAd, holder, holder.adapter)
            val topOnNative = TUNative(adContext, "", networkListener)
            nativeAd.element = topOnNative
            // The computed size travels with the request under key_width and key_height, so it is
            // set before makeAdRequest.
            topOnNative.setLocalExtra(localExtra)
            nativeAd.element.makeAdRequest()
            return
        } else if (holder is SongItemViewHolder) {
            val song = dataSet[position] as Song
            // Selection is tested by membership of the Song object in selectedItems. A selected
            // row is activated and its overflow menu is hidden.
            val isChecked = selectedItems.contains(song)
            holder.itemView.setActivated(isChecked)
            val playingIndicator: View? = holder.playingIndicator
            val menu: View? = holder.menu
            val image: ImageView? = holder.image
            val title: TextView? = holder.title
            val playingAnimation: LottieAnimationView? = holder.animationView
            menu?.setVisibility(
                if (isChecked) View.GONE else View.VISIBLE
            )
            title?.let { titleTv ->
                titleTv.text = song.title
            }
            holder.text?.let { textTv ->
                textTv.text = song.artistName
            }
            if (image != null) {
                // The signature built from the song keys Glide's cache for this artwork, and the
                // bitmap is delivered through AdapterImageTarget with this holder.
                Glide.with(activity).asBitmap().load(song).signature(ImageKeySignature.of(song))
                    .into(AdapterImageTarget(this, holder, image, 7))
            }

            // The current song swaps its artwork for the Lottie indicator, whose strokes are all
            // tinted cl_primary through the "**" key path. The animation runs only while
            // isPlaying, so a paused current song keeps a frozen indicator.
            if (song.isCurrent) {
                if (playingAnimation != null) {
                    val color = context.resolveThemeInt(R.attr.cl_primary)
                    playingAnimation.addValueCallback(
                        KeyPath("**"),
                        LottieProperty.STROKE_COLOR,
                        LottieValueCallback(color)
                    )
                }
                title?.let { titleTv ->
                    titleTv.setTextColor(context.resolveThemeInt(R.attr.cl_primary))
                }
                image?.setVisibility(View.GONE)
                playingIndicator?.visibility = View.VISIBLE
                playingAnimation?.visibility = View.VISIBLE
                if (song.isPlaying) {
                    // Skipping playAnimation while the animation is already running leaves it
                    // untouched on rebind.
                    if (playingAnimation != null && !playingAnimation.isAnimating) {
                        playingAnimation.playAnimation()
                    }
                } else {
                    playingAnimation?.pauseAnimation()
                }
            } else {
                // Holders are recycled, so a row that was once current must get its text colour,
                // artwork and hidden indicator restored here.
                title?.let { titleTv ->
                    titleTv.setTextColor(context.resolveThemeInt(R.attr.cl_text_primary))
                }
                playingIndicator?.visibility = View.GONE
                playingAnimation?.visibility = View.GONE
                image?.setVisibility(View.VISIBLE)
            }
            // When gridSize is above 2, the menu is hidden whatever the selection state set above.
            if (AppPreferences.gridSize > 2 && menu != null) {
                menu.setVisibility(View.GONE)
                return
            }

        } else if (holder is LinearHolder) {
            // The count includes only Song entries, so ads and the header itself are left out.
            // ActionClickListener codes 0 to 3 route search, play all, shuffle and sort back to
            // this adapter.
            val header: CardBinding = holder.binding
            (header.songCount as TextView).text =
                dataSet.count { it is Song }.toString() + " " + context.getString(R.string.songs)
            (header.searchBar as LinearLayout).setOnClickListener(ActionClickListener(this, 0))
            (header.playAllButton as ImageView).setOnClickListener(ActionClickListener(this, 1))
            (header.shuffleButton as ImageView).setOnClickListener(ActionClickListener(this, 2))
            (header.sortButton as ImageView).setOnClickListener(ActionClickListener(this, 3))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {

            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_top_on_native, parent, false)
                    ?: throw NullPointerException("rootView")
                val frame = view as FrameLayout
                // The FrameLayout root fills both view slots of FrameBinding.
                return AdapterCardHolder(
                    this,
                    FrameBinding(frame, frame, 1),
                )
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_download_native_admob, parent, false)
                val adViewId = R.id.adViewNative
                // A missing adViewNative child fails at once with its resource name, instead of
                // failing later on a null view.
                val templateView = ViewFinder.findChildViewById(adViewId, view) as TemplateView?
                if (templateView == null) {
                    val resourceName = view.resources.getResourceName(adViewId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                return CardRowHolder(this,
                    CardBinding(view as CardView, templateView, 3)
                )

            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_header_songs, parent, false)
                // id of the child looked up last, reported if it is missing
                var missingId = R.id.img_play_all
                // Children are looked up in order: play all, shuffle, sort, search, then count.
                // The first one absent ends the chain and its id is reported; for example, a
                // layout lacking img_sort reports img_sort.
                val playAll = ViewFinder.findChildViewById(missingId, view) as ImageView?
                if (playAll != null) {
                    missingId = R.id.img_shuffle
                    val shuffle = ViewFinder.findChildViewById(missingId, view) as ImageView?
                    if (shuffle != null) {
                        missingId = R.id.img_sort
                        val sort = ViewFinder.findChildViewById(missingId, view) as ImageView?
                        if (sort != null) {
                            missingId = R.id.ll_search
                            val search = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                            if (search != null) {
                                missingId = R.id.tv_songs
                                val songs = ViewFinder.findChildViewById(missingId, view) as TextView?
                                if (songs != null) {
                                    return LinearHolder(
                                        CardBinding(view as LinearLayout, playAll, shuffle, sort, search, songs, 3)
                                    )
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                // If itemLayoutId fails to inflate, the exception is logged and item_list is used,
                // so a song row is still created.
                val view = try {
                    LayoutInflater.from(activity).inflate(itemLayoutId, parent, false)
                } catch (e: Exception) {
                    Analytics.getInstance().logException(e)
                    LayoutInflater.from(activity).inflate(R.layout.item_list, parent, false)
                }
                return SongItemViewHolder(this, view)
            }

        }
    }

    override fun getItemAt(position: Int): Song? {
        return if (dataSet[position] is Song) dataSet[position] as Song else null
    }

    /**
     * Passes the chosen menu item id and the current selection to MultiSongMenu.
     */
    override fun onMultiSelectAction(item: MenuItem, selection: ArrayList<Any>) {
        MultiSongMenu.handleMenuClick(activity, selection, item.itemId)
    }

    /**
     * Called when issuing to reset the current playing Id
     */
    fun resetCurrentPlaying() {
        // Only the first song flagged isPlaying is cleared, and its isCurrent stays set. After
        // rebinding, that row keeps its highlight with the animation paused. The work runs later
        // on the main thread, and the id reset happens there too.
        CoroutineScope(Dispatchers.Main).launch {
            val index = dataSet.indexOfFirst { it is Song && it.isPlaying }
            if (index != -1) {
                (dataSet[index] as Song).isPlaying = false
                notifyItemChanged(index)
            }
            currentPlayingId = -1
        }
    }

    fun setDataSet(songs: List<Any>) {
        try {
            // Copying the list means later changes to the caller's list do not reach the adapter;
            // every row is then rebound. Any exception is only logged.
            dataSet = ArrayList(songs)
            notifyDataSetChanged()
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * Updates the song with [id] as currently playing ([isPlaying] is true, otherwise
     * the song is set as paused)
     */
    fun updateCurrentPlaying(id: Long, isPlaying: Boolean) {
        // Failures inside the update coroutine are printed rather than rethrown.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
        CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
            // A row is refreshed only when its current flag changes, or when it stays current and
            // its playing flag differs. For example, moving from song 5 playing to song 8 playing
            // refreshes exactly those two rows.
            dataSet.forEachIndexed { index, item ->
                if (item is Song) {
                    val isCurrent = item.id == id
                    if (item.isCurrent != isCurrent || (isCurrent && item.isPlaying != isPlaying)) {
                        item.isCurrent = isCurrent
                        // Every non-current song is forced to not playing, so at most the songs
                        // matching id can show as playing.
                        item.isPlaying = isCurrent && isPlaying
                        notifyItemChanged(index)
                    }
                }
            }
            currentPlayingId = id
        }
    }
}
