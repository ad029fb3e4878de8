/*
 * Uses the same two-type scheme as the artist list: type 0 for an AlbumsHeaderItem and type 1 for
 * every other entry, cast to Album on bind. Art is loaded by album id. The header's count is
 * recomputed from dataSet on each header bind.
 */
package albums

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import albumitems.AlbumsHeaderItem
import app.music.model.Album
import code.com.music.app.util.ShareUtils
import com.bumptech.glide.Glide
import com.elnotor.v4appprofree.R
import com.google.android.material.snackbar.ActionClickListener
import interfaces.SongListListener

/**
 * Albums as cards or rows; a tap opens the album through [listener]. With a [fragment] (the albums
 * tab) the rows have a menu and the list may start with a header (album count, sort button).
 */
class AlbumAdapter(
    val activity: FragmentActivity,
    var dataSet: List<Any?>,
    val layoutRes: Int,
    val listener: SongListListener?,
    val fragment: Fragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Invoked by the header's sort button. When it is null, the button does nothing.
     */
    var onSortClick: (() -> Unit)? = null

    override fun getItemCount(): Int = dataSet.size

    override fun getItemViewType(position: Int): Int = if (dataSet[position] is AlbumsHeaderItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        return if (viewType == 0) object : RecyclerView.ViewHolder(
            inflater.inflate(R.layout.item_header_albums, parent, false)
        ) {} else AlbumViewHolder(this, inflater.inflate(layoutRes, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlbumViewHolder) {
            val album = dataSet[position] as Album
            holder.title?.text = album.title
            holder.text?.text = album.artistName
            holder.image?.let {
                Glide.with(activity).load(ShareUtils.getAlbumArtUri(album.id))
                    .placeholder(R.drawable.default_album_art).error(R.drawable.default_album_art).into(it)
                it.transitionName = album.id.toString()
            }
            // With no listener, a tap does nothing. The image, or the whole row when there is no
            // image, is the view handed over.
            holder.itemView.setOnClickListener { listener?.onAlbumClick(album.id, holder.image ?: holder.itemView) }
            // AlbumViewHolder hides the menu when the adapter has no fragment, so this listener
            // can only be reached on lists built with one.
            holder.menu?.setOnClickListener(ActionClickListener(6, holder, album))
        } else {
            // Only Album entries are counted. For example, a header plus 5 albums counts 5.
            val count = dataSet.count { it is Album }
            holder.itemView.findViewById<TextView>(R.id.tv_albums)?.text = ShareUtils.formatAlbumCount(count, activity)
            holder.itemView.findViewById<View>(R.id.img_sort)?.setOnClickListener { onSortClick?.invoke() }
        }
    }
}
