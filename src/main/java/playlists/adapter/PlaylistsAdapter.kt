/*
 * Feeds a RecyclerView of playlists that starts with a header row and supports multi-selection
 * through MultiSelectAdapter. dataSet mixes HeaderItem entries (view type 2) with
 * PlaylistWithSongs rows (type 1). onCreateViewHolder builds a HeaderViewHolder or a
 * PlaylistViewHolder from the type, and onBindViewHolder fills each one from the model at the same
 * position. Playlist rows show selectedItems through their activated state and menu visibility,
 * and the selected playlists reach onMultiSelectAction for deletion or song-menu actions.
 */
package playlists.adapter

import app.topics.getThemeDrawable

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.dialogs.DeletePlaylistDialog
import code.com.music.app.fragments.playlists.PlaylistsFragment
import code.com.music.app.fragments.playlists.PlaylistsHeaderCallback
import code.com.music.app.helper.menu.MultiSongMenu
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R
import com.google.android.material.snackbar.ActionClickListener
import app.adapter2.MultiSelectAdapter
import binding.SliderSettingsBinding
import com.bumptech.glide.Glide as ToastHelper
import glide.ImageKeySignature
import mapping.DurationUtils
import models.HeaderItem
import app.misc.AppPreferences
import app.util4.AppUtils as ViewLookup

class PlaylistsAdapter(
    @JvmField val activity: FragmentActivity,
    var dataSet: List<Any?>,
    val layoutId: Int,
    val fragment: PlaylistsFragment,
    val open: PlaylistsHeaderCallback
) : MultiSelectAdapter(
    activity,
    R.menu.menu_playlists_selection
){

    /**
     * Stable ids come from getItemId, so RecyclerView can keep row identity when dataSet is
     * replaced.
     */
    init {
        setHasStableIds(true)
    }

    override fun getActivity(): FragmentActivity {
        return activity
    }

    /**
     * Picks the text passed to ShareUtils.getSectionName from the playlist sort order: the song
     * count for count sorts and the playlist name for name sorts. An unknown sort order or a
     * non-playlist row returns an empty string early. For example, sort "name" and a playlist
     * named "Rock" give getSectionName("Rock", false).
     */
    fun getItemSubtitle(position: Int, view: View): String {
        val model = dataSet[position]
        return if (model is PlaylistWithSongs) {
            val sort: String = AppPreferences.playlistSortOrder()
            val qty: String
            qty = when (sort) {
                "playlist_song_count DESC" -> model.songs.size.toString()
                "name" -> model.playlistEntity.name
                "playlist_song_count" -> model.songs.size.toString()
                "name DESC" -> model.playlistEntity.name
                else -> return ""
            }
            ShareUtils.getSectionName(qty, false)
        } else ""
    }

    override fun getItemCount(): Int = dataSet.size

    /**
     * Playlist rows use their database playlistId; anything else, such as the header, gets 0.
     */
    override fun getItemId(position: Int): Long {
        when (val model = dataSet[position]) {
            is PlaylistWithSongs -> return model.playlistEntity.playlistId
        }
        return 0
    }

    /**
     * Type 2 marks a header row, and onCreateViewHolder checks it to build the header holder;
     * every other model is type 1.
     */
    override fun getItemViewType(position: Int): Int {
        val model = dataSet[position]
        return if (model is HeaderItem) 2 else 1
    }



    /**
     * The header counts dataSet.size - 1 playlists, so one header and three playlists read "3 "
     * plus the playlists string. Its three controls get PlaylistsClickListener types 0, 1 and 2.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        if (holder is PlaylistViewHolder) {
            val model = dataSet[position]
            val playlistWithSongs = model as PlaylistWithSongs
            val playlistEntity = playlistWithSongs.playlistEntity


            // Rows are recycled, so the activated state and the menu visibility below are
            // recomputed from selectedItems on every bind.
            holder.itemView.isActivated = selectedItems.contains(playlistWithSongs)
            val title = holder.title
            val text = playlistEntity.name
            if (title != null) {
                // An empty name shows "-" instead of a blank title.
                title.text = if (text.isEmpty()) "-" else text
            }
            holder.text?.text = run {
                ShareUtils.formatSongCount(
                DurationUtils.toSongs(playlistWithSongs.songs).size, activity)
            }

            val holderImage = holder.image
            holder.menu?.visibility =
                if (selectedItems.contains(playlistWithSongs)) View.GONE else View.VISIBLE

            // The square layout shows a fixed image: the themed favorite icon for the playlist
            // whose name equals favorites_not_translate, and the placeholder for all others. Other
            // layouts load the first song's cover through Glide and fall back to the placeholder
            // when the playlist is empty or loading fails.
            when (layoutId) {
                R.layout.item_list_square -> if (playlistEntity.name == context.getString(R.string.favorites_not_translate)) {
                    holderImage?.setImageDrawable(context.getThemeDrawable(R.attr.ic_favorite_64))
                } else holderImage?.setImageResource(R.drawable.ic_placeholder_playlist)

                else -> (ToastHelper.with(activity)
                    .load(DurationUtils.toSongs(playlistWithSongs.songs).firstOrNull()?.let { ImageKeySignature.songModel(it) })
                    .placeholder(R.drawable.ic_placeholder_playlist)
                    .error(R.drawable.ic_placeholder_playlist))
                    .into(holderImage!!)

            }
            holder.menu?.setOnClickListener(ActionClickListener(8, this, playlistWithSongs))


        } else if (holder is HeaderViewHolder) {
            (holder.binding.value as TextView).text =
                "${dataSet.size - 1} " + context.getString(R.string.playlists)

            (holder.binding.myFragId as LinearLayout).setOnClickListener(
                PlaylistsClickListener(
                    this, 0
                )
            )

            (holder.binding.title as TextView).setOnClickListener(
                PlaylistsClickListener(
                    this, 1
                )
            )

            (holder.binding.sliderRandom as ImageView).setOnClickListener(
                PlaylistsClickListener(
                    this, 2
                )
            )

        }

    }

    /**
     * Header rows inflate item_header_playlists and look up each required child in turn. missingId
     * tracks the one being looked up, so an absent ll_search makes the NullPointerException name
     * ll_search. All other types inflate layoutId into a PlaylistViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layout: Int): RecyclerView.ViewHolder {
        val adapterInflater = LayoutInflater.from(activity)

        return if (layout == 2) {
            val adapterView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_header_playlists, parent, false)
            // id of the first child view that could not be found
            var missingId = R.id.img_sort
            val imgSort = ViewLookup.findChildViewById(missingId, adapterView) as ImageView?
            if (imgSort != null) {
                missingId = R.id.ll_search
                val llSearch: LinearLayout? =
                    ViewLookup.findChildViewById(missingId, adapterView) as LinearLayout?
                if (llSearch != null) {
                    missingId = R.id.tv_new_playlist
                    val tvNewPlaylist: TextView? =
                        ViewLookup.findChildViewById(missingId, adapterView) as TextView?
                    if (tvNewPlaylist != null) {
                        missingId = R.id.tv_playlists
                        val tvPlaylists: TextView? =
                            ViewLookup.findChildViewById(missingId, adapterView) as TextView?
                        if (tvPlaylists != null) {
                            return HeaderViewHolder(
                                SliderSettingsBinding(
                                    adapterView as LinearLayout,
                                    imgSort, llSearch, tvNewPlaylist, tvPlaylists,
                                    7
                                )
                            )
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " +
                    adapterView.resources.getResourceName(missingId)
            )

        } else PlaylistViewHolder(this, adapterInflater.inflate(layoutId, parent, false))
    }


    /**
     * Only playlists are exposed to the selection logic; the header maps to null.
     */
    override fun getItemAt(position: Int): Any? = when (val model = dataSet[position]) {
        is PlaylistWithSongs -> model
        else -> null
    }

    /**
     * Delete opens one DeletePlaylistDialog per selected playlist, each given a one-element list
     * with that playlist's entity. Every other action merges the songs of all selected playlists
     * into one list and passes it with the item id to MultiSongMenu; for example, playlists of 3
     * and 5 songs give 8 songs.
     */
    override fun onMultiSelectAction(item: MenuItem, list: ArrayList<Any>) {
        val activity = activity
        if (item.itemId == R.id.action_delete_playlist) {
            for (o in list) {

                val model = o as PlaylistWithSongs
                val playlistEntity = model.playlistEntity
                val dialog = DeletePlaylistDialog()
                dialog.arguments = com.bumptech.glide.c_2.K(Pair("extra_playlist", arrayListOf(playlistEntity)))
                dialog.show(activity.supportFragmentManager, "DELETE_PLAYLIST")
            }
        } else {
            val songList: ArrayList<Any> = ArrayList()
            for (o in list) {

                val model = o as PlaylistWithSongs
                songList.addAll(DurationUtils.toSongs(model.songs))
            }
            MultiSongMenu.handleMenuClick(activity, songList, item.itemId)
        }
    }
}
