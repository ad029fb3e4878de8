/*
 * Adapts a mixed list of search results (albums, artists, songs, genres, playlists and anything
 * else) into RecyclerView rows, with the query matches highlighted. getItemViewType maps each
 * element's runtime class to an integer code. onCreateViewHolder uses that code to pick one of
 * three layouts, and onBindViewHolder uses it to fill the row. The query and the list are replaced
 * together through updateDataSet. A single currentPlayingId, shared by resetCurrentPlaying and
 * updateCurrentPlaying, tracks which Song row shows the equalizer; the flags live on the Song
 * objects themselves, so they survive rebinding.
 */
package code.com.music.app.adapter

import app.topics.resolveThemeInt
import app.topics.highlightText

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.music.model.Album
import app.music.model.Artist
import com.bumptech.glide.Glide as ToastHelper
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.model.Genre
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.elnotor.v4appprofree.R
import com.google.android.material.snackbar.ActionClickListener as o_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewholder.SearchViewHolder
import glide.ImageKeySignature
import listener.SleepTimerCancelListener
import java.util.Locale

/**
 * dataSet is public and mutable, but updateDataSet is the path that also stores the query and
 * redraws the list.
 */
class SearchAdapter(private val activity: FragmentActivity, var dataSet: List<Any>,
                    private val viewMode: Int, val listener: SleepTimerCancelListener) : RecyclerView.Adapter<SearchViewHolder>() {

    /**
     * Passed to highlightText on every bind, so it must match the list currently shown.
     */
    private var query = ""
    /**
     * -1 means no song is marked; updateCurrentPlaying checks this sentinel before it clears the
     * previous row.
     */
    private var currentPlayingId : Long = -1

    override fun getItemCount(): Int {
        return dataSet.size
    }


    /**
     * Codes: 0 for any other element (such as a header), 1 for Album, 2 for a non-album-artist
     * Artist, 3 for Song, 4 for Genre, 5 for PlaylistWithSongs and 6 for an album-artist Artist.
     * The first matching check wins.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            dataSet[position] is Album ->{
                1
            }
            dataSet[position] is Artist ->{
                val artist = dataSet[position] as Artist
                when {
                    artist.isAlbumArtist ->{
                        6
                    }else ->{
                    2
                     }
                }
            }
            dataSet[position] is Genre ->{
                4
            }
            dataSet[position] is PlaylistWithSongs ->{
                5
            }
            dataSet[position] is Song ->{
                3
            }else ->{
                0
            }
        }
    }

    /**
     * Clears the playing and paused flags of the marked song and resets the id to -1. It calls no
     * notify method, so a visible row keeps its equalizer until it is bound again.
     */
    fun resetCurrentPlaying(){
        CoroutineScope(Dispatchers.Main).launch {
            for (i in 0 until dataSet.size){
                if (dataSet[i] is Song && (dataSet[i] as Song).id == currentPlayingId){
                    (dataSet[i] as Song).isPlaying = false
                    (dataSet[i] as Song).isPaused = false
                    break
                }
            }
            currentPlayingId = -1L
        }

    }

    /**
     * Every view taken from the holder may be null, because the layouts differ by type. The image
     * is still force-unwrapped in the branches that load artwork.
     */
    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
            val background: View? = holder.background
            val equalizer: LottieAnimationView? = holder.equalizer
            val title: TextView? = holder.title
            val subtitle: TextView? = holder.subtitle
            val image: ImageView? = holder.image

            when(getItemViewType(position)){
                6->{
                    image?.visibility = View.VISIBLE
                    val artist = dataSet[position] as Artist
                    subtitle?.let {
                        (it).highlightText(artist.name, query, viewMode)
                    }
                    title?.text = ShareUtils.formatArtistInfo(activity, artist)

                    // Branches 6 and 2 bind identically; they differ only in the layout chosen by
                    // onCreateViewHolder (item_list_square for 6, item_list for 2).
                    ToastHelper.with(activity).`as`(Drawable::class.java).load(ImageKeySignature.artistUrl(artist)).apply(ImageKeySignature.forArtist(artist)).into(image!!)

                }
                2->{
                    image?.visibility = View.VISIBLE
                    val artist = dataSet[position] as Artist
                    subtitle?.let {
                        (it).highlightText(artist.name, query, viewMode)
                    }
                    title?.text = ShareUtils.formatArtistInfo(activity, artist)

                    ToastHelper.with(activity).`as`(Drawable::class.java).load(ImageKeySignature.artistUrl(artist)).apply(ImageKeySignature.forArtist(artist)).into(image!!)
                }
                1->{
                    image?.visibility = View.VISIBLE
                    val album = dataSet[position] as Album
                    subtitle?.let {
                        (it).highlightText(album.artistName, query, viewMode)
                    }
                    // The album title and artwork both come from the album's first song.
                    title?.text = album.firstSong.albumName
                    ToastHelper.with(activity).`as`(Drawable::class.java).load(ImageKeySignature.songModel(album.firstSong)).apply(ImageKeySignature.forSong(album.firstSong)).into(image!!)

                }
                3->{
                    val context = holder.itemView.context
                    image?.visibility = View.VISIBLE
                    val song = dataSet[position] as Song
                    subtitle?.let {
                        (it).highlightText(song.artistName, query, viewMode)
                    }
                    title?.text = song.title

                    ToastHelper.with(activity).`as`(Drawable::class.java).load(ImageKeySignature.songModel(song)).apply(ImageKeySignature.forSong(song)).into(image!!)

                    // Every branch sets the subtitle color and the visibility of each view.
                    // Without this, a recycled holder would keep the playing style of an earlier
                    // row.
                    when {
                        song.isPlaying -> {
                            if (equalizer != null) {
                                val keyPath = KeyPath("**")
                                val primaryColor = context.resolveThemeInt(R.attr.cl_primary)
                                equalizer.addValueCallback(keyPath, LottieProperty.STROKE_COLOR, LottieValueCallback(primaryColor))
                            }
                            subtitle?.setTextColor(context.resolveThemeInt(R.attr.cl_primary))
                            image.visibility = View.GONE
                            background?.visibility = View.VISIBLE
                            equalizer?.visibility= View.VISIBLE
                            // When isPaused is true and the animation is not already running, it
                            // starts; otherwise it is paused.
                            when {
                                song.isPaused -> {
                                    equalizer?.let {
                                        if (!it.isAnimating) {
                                            it.playAnimation()
                                        }
                                    }
                                }
                                else -> {
                                    equalizer?.pauseAnimation()
                                }
                            }
                        }
                        else -> {
                            subtitle?.setTextColor(context.resolveThemeInt(R.attr.cl_text_primary))
                            background?.visibility = View.GONE
                            equalizer?.visibility= View.GONE
                            image.visibility = View.VISIBLE
                        }
                    }

                    // Attaches the row's menu click handler, built from the type code 3, this
                    // adapter and the song.
                    holder.menu?.setOnClickListener(o_2(3,this, song))
                }
                4->{
                    val genre = dataSet[position] as Genre
                    val sizeStr = genre.songCount
                    subtitle?.let {
                        (it).highlightText(genre.name, query, viewMode)
                    }
                    // Chooses the plural string only for counts above one. For example, 3 gives
                    // "3" plus the songs string, while 1 or 0 gives the count plus the singular
                    // song string.
                    title?.text = String.format(Locale.getDefault(), "%d %s", sizeStr, activity.getString(
                            if (sizeStr > 1) {
                                R.string.songs
                            }
                            else {
                                R.string.song
                            }))
                }
                5->{
                    image?.visibility = View.VISIBLE
                    val playlist = dataSet[position] as PlaylistWithSongs
                    subtitle?.let {
                        (it).highlightText(playlist.playlistEntity.name, query, viewMode)
                    }
                    title?.text = ShareUtils.formatSongCount(playlist.songs.size, activity)
                    // Playlists always show the fixed placeholder drawable instead of loaded
                    // artwork.
                    image?.setImageResource(R.drawable.ic_placeholder_song)
                }

                else->{
                    // Any element that is not of a known model class is shown by its toString,
                    // such as a header label.
                    subtitle?.text = dataSet[position].toString()
                }
            }

    }

    /**
     * Type 0 gets the sub_header layout and type 2 gets item_list. Types 1, 3, 4, 5 and 6 all
     * share item_list_square.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        return when(viewType){
            0->{
                val itemView = LayoutInflater.from(activity).inflate(R.layout.sub_header, parent, false)
                SearchViewHolder(this, itemView, viewType)
            }
            2 ->{
                val itemView = LayoutInflater.from(activity).inflate(R.layout.item_list, parent, false)
                SearchViewHolder(this, itemView,viewType)
            }
            else ->{
                val itemView = LayoutInflater.from(activity).inflate(R.layout.item_list_square, parent, false)
                SearchViewHolder(this, itemView,viewType)
            }
        }
    }

    /**
     * Returns null instead of throwing when the position is outside the list.
     */
    fun itemAt(position: Int): Any? = dataSet.getOrNull(position)

    /**
     * Swaps the list and query and redraws every row. No diff is run, so the rows are rebound in
     * full.
     */
    fun updateDataSet(query: String, items: List<Any>) {
        dataSet = items
        this.query = query
        notifyDataSetChanged()
    }

    // Clears the previously playing song, marks the new one and refreshes both rows on the main thread.
    fun updateCurrentPlaying(id : Long, isPlaying : Boolean){
        // The empty exception handler means any failure inside this coroutine is dropped silently,
        // and currentPlayingId is then left unchanged.
        CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }).launch {
            when {
                (currentPlayingId != -1L && currentPlayingId != id) -> {
                    // Runs only when a different song was marked before. It stops at the first
                    // Song with that id, and because the payload is not null, only that row is
                    // rebound.
                    for (i in 0 until dataSet.size) {
                        if (dataSet[i] is Song && (dataSet[i] as Song).id == currentPlayingId) {
                            (dataSet[i] as Song).isPlaying = false
                            (dataSet[i] as Song).isPaused = false
                            withContext(Dispatchers.Main){
                                notifyItemChanged(i, Unit)
                            }
                            break
                        }
                    }
                }
            }
            when {
                // Ids of zero or less mark no row, but they are still stored below. For example,
                // after id 0, a later call with id 5 first searches for a song with id 0 to clear.
                id > 0L -> {
                    for (i in 0 until dataSet.size) {
                        if (dataSet[i] is Song && (dataSet[i] as Song).id == id) {
                            (dataSet[i] as Song).isPlaying = true
                            (dataSet[i] as Song).isPaused = isPlaying
                            withContext(Dispatchers.Main){
                                notifyItemChanged(i, Unit)
                            }
                            break
                        }
                    }

                }
            }
            // Stored after both loops, even if no Song in the list has this id, so the next call
            // will try to clear it.
            currentPlayingId = id
        }
    }
}
