package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.TableLogger
import app.recycler.SuggestionClickListener
import app.recycler.SuggestionViewHolder
import binding.ArtistsHeaderBinding
import com.elnotor.v4appprofree.R

/**
 * The suggestion list of the online search screen. [listener] holds the screen; a tap on a row
 * searches the suggestion, a tap on its arrow copies it into the search field.
 */
class PlaylistChooserAdapter(private val listener: TableLogger) : RecyclerView.Adapter<SuggestionViewHolder>() {

    val items: ArrayList<Any?> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_suggestion, parent, false) as LinearLayout
        val binding = ArtistsHeaderBinding(
            root, root.findViewById<ImageView>(R.id.img_fill), root, root.findViewById<TextView>(R.id.text_suggestion), 1
        )
        return SuggestionViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = items[position].toString()
        holder.binding.artistsTitle.text = suggestion
        holder.binding.root.setOnClickListener(SuggestionClickListener(holder, suggestion, 0))
        holder.binding.sortButton.setOnClickListener(SuggestionClickListener(holder, suggestion, 1))
    }

    override fun getItemCount(): Int = items.size
}
