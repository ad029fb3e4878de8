package albums

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elnotor.v4appprofree.R

/** A row of an album list; [dialog] is the adapter when its rows open the album sheet. */
class AlbumViewHolder(adapter: AlbumAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView? = itemView.findViewById(R.id.image)
    val title: TextView? = itemView.findViewById(R.id.title)
    val text: TextView? = itemView.findViewById(R.id.text)
    val menu: View? = itemView.findViewById(R.id.menu)
    val dialog: AlbumAdapter? = adapter.takeIf { it.fragment != null }

    init {
        menu?.isVisible = dialog != null
    }
}
