package artists

import adapters.ArtistAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnotor.v4appprofree.R

/** A row of the artists list; [callback] is its adapter (the artists screen is its fragment). */
class ArtistViewHolder(val callback: ArtistAdapter?, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView? = itemView.findViewById(R.id.image)
    val title: TextView? = itemView.findViewById(R.id.title)
    val text: TextView? = itemView.findViewById(R.id.text)
    val menu: View? = itemView.findViewById(R.id.menu)
}
