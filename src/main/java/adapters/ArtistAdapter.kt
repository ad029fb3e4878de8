/*
 * Shows a mixed list of header items and artists with two view types: 0 for an ArtistsHeaderItem
 * and 1 for any other entry, which onBindViewHolder casts to Artist. The header's count and sort
 * button are bound each time the header is bound, so the count follows the current dataSet.
 * submitList swaps in a whole new list and redraws every row.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.music.model.Artist
import artistitems.ArtistsHeaderItem
import artists.ArtistViewHolder
import callbacks.ArtistListener
import code.com.music.app.util.ShareUtils
import com.bumptech.glide.Glide
import com.elnotor.v4appprofree.R
import com.google.android.material.snackbar.ActionClickListener
import glide.ImageKeySignature

/**
 * The artists list: a tap opens the artist through [listener] (an album artist by name, as search
 * does), the row menu opens the artist sheet, a long press calls [onArtistLongClick]. The list may
 * start with a header (count, sort button).
 */
class ArtistAdapter(
    val activity: FragmentActivity,
    var dataSet: List<Any?>,
    val layoutRes: Int,
    val listener: ArtistListener,
    val fragment: Fragment,
    val onArtistLongClick: (Artist) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var albumArtistsOnly = false

    /**
     * Called by the header's sort button. While it is null, the button does nothing.
     */
    var onSortClick: (() -> Unit)? = null

    fun submitList(artists: List<Artist>) {
        // A List<Artist> cannot hold the header item, so no header row shows after this call. The
        // swap has no diffing, so every row is rebound.
        dataSet = artists
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataSet.size

    /**
     * Every entry that is not the header must be an Artist, since onBindViewHolder casts it.
     */
    override fun getItemViewType(position: Int): Int = if (dataSet[position] is ArtistsHeaderItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        // The header needs no fields of its own, so a bare anonymous holder is enough.
        // onBindViewHolder finds its views by id.
        return if (viewType == 0) object : RecyclerView.ViewHolder(
            inflater.inflate(R.layout.item_header_artists, parent, false)
        ) {} else ArtistViewHolder(this, inflater.inflate(layoutRes, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArtistViewHolder) {
            val artist = dataSet[position] as Artist
            holder.title?.text = artist.name
            holder.text?.text = ShareUtils.formatArtistInfo(activity, artist)
            holder.image?.let {
                Glide.with(activity).load(ImageKeySignature.artistUrl(artist))
                    .apply(ImageKeySignature.forArtist(artist)).into(it)
                // The artist id as transition name gives each row's image a distinct name. On a
                // tap, the same view is handed to listener.
                it.transitionName = artist.id.toString()
            }
            holder.itemView.setOnClickListener {
                // An album-artist entry opens by the name the list groups it under, not the one shown ("Unknown Artist").
                if (artist.isAlbumArtist) fragment.findNavController().navigate(R.id.albumArtistDetailsFragment, bundleOf("extra_album_artist" to artist.albumArtistName))
                else listener.onArtistClick(artist.id, holder.image ?: holder.itemView)
            }
            // Returning true consumes the long press, so no click follows it.
            holder.itemView.setOnLongClickListener { onArtistLongClick(artist); true }
            holder.menu?.setOnClickListener(ActionClickListener(7, holder, artist))
        } else {
            // Only Artist entries are counted, so the header is left out. For example, a header
            // plus 12 artists shows "12".
            val count = dataSet.count { it is Artist }
            holder.itemView.findViewById<TextView>(R.id.tv_artists)?.text =
                "$count " + activity.getString(R.string.artists)
            holder.itemView.findViewById<View>(R.id.img_sort)?.setOnClickListener { onSortClick?.invoke() }
        }
    }
}
