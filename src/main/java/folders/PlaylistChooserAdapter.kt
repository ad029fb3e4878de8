package folders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.TableLogger
import code.com.music.app.db.PlaylistEntity
import com.elnotor.v4appprofree.R
import com.google.android.material.snackbar.ActionClickListener

/**
 * A one-line chooser list, used two ways: the playlists of the "add to playlist" sheet ([items] is
 * a TableLogger holding the sheet) and the storage roots of the folders screen ([items] is the
 * list of StorageItems, [fragment] the screen).
 */
class PlaylistChooserAdapter private constructor(
    var playlists: List<Any?>,
    val items: Any?,
    val fragment: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(playlists: List<PlaylistEntity?>, sheet: TableLogger) : this(playlists, sheet, null)

    constructor(fragment: Any, storages: ArrayList<StorageItem>) : this(storages, storages, fragment)

    override fun getItemCount(): Int = playlists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_simple_text, parent, false)
        return if (fragment != null) StorageViewHolder(view) else object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val title = holder.itemView.findViewById<TextView>(R.id.title)
        val item = playlists[position]
        if (holder is StorageViewHolder) {
            title?.text = (item as StorageItem).title
            holder.itemView.setOnClickListener(ActionClickListener(5, this, holder))
        } else {
            val playlist = item as PlaylistEntity
            title?.text = playlist.name
            holder.itemView.setOnClickListener(ActionClickListener(this, playlist, 0))
        }
    }
}
